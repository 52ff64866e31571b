/*
 * Holds the shopping cart screen's widgets and turns activity calls into display updates.
 * initWidget sets up a list with pull-to-refresh and load-more off and a fresh ShoppingAdapter;
 * products, totals and station details are pushed in by the activity through the setters. The
 * adapter's total callbacks are wired through here, so initWidget must run before setDatas or
 * setOnCalculateListener.
 */
package com.weldatra.green.app.mybox.shopping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.shopping.adapter.ShoppingAdapter;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.entity.Product;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.view.ViewDelegate;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

@RVItemLayout(itemLayout = R.layout.adapter_item_shopping_cart)
public class ShoppingCartView extends ViewDelegate {

    /**
     * These fields are filled by ShoppingCartView_ViewBinding from the matching ids and cleared on
     * unbind.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNumber;
    @BindView(R.id.btn_settlement_numbers)
    AlphaButton mBtnSettlementNumbers;
    @BindView(R.id.tv_station)
    TextView mTvStation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_recently)
    TextView mTvRecently;

    /**
     * Created in initWidget; the data and listener setters reach it, so they depend on that call
     * having run.
     */
    private ShoppingAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_shopping_cart);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShoppingAdapter();
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
    }

    public void showRecently(boolean show) {
        // GONE rather than INVISIBLE, so the hidden marker takes no space in the layout.
        mTvRecently.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setDatas(List<Product> datas) {
        mAdapter.setData(datas);
    }

    public void setCalculateResult(BigDecimal totalMoney, int totalItems) {
        // Money is formatted to two decimals in the default locale, e.g. 12.5 becomes "12.50", or
        // "12,50" where a comma separates decimals.
        mTvTotalMoney.setText(getActivity().getString(R.string.shopping_cart_settlement_money, String.format(Locale.getDefault(), "%.2f", totalMoney)));
        // The item count is passed straight into the string resource as its format argument.
        mTvTotalNumber.setText(getActivity().getString(R.string.shopping_cart_settlement_numbers, totalItems));
    }

    public void setSettlementButtonEnable(boolean enable) {
        mBtnSettlementNumbers.setEnabled(enable);
    }

    public void setOnCalculateListener(ShoppingAdapter.OnCalculateListener calculateListener) {
        // The adapter calls this listener with new totals, which the activity echoes back through
        // setCalculateResult.
        mAdapter.setOnCalculateListener(calculateListener);
    }

    public void refreshNetStationDatas(NetStation netStation) {
        mTvStation.setText(netStation.name);
        // The raw distance is turned into display text by FormatUtils before it is shown.
        mTvDistance.setText(FormatUtils.formatDistance(netStation.distance));
        mTvAddress.setText(netStation.address);
    }

}

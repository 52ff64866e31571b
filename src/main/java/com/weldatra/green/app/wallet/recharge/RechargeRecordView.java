/*
 * Binds the recharge-record list: it supplies the page layout, the navigation title, and the row
 * binding that writes one MoonCoinRechargeRecord into six text views. It also wraps the recycler
 * view in a Loader with loading, error and empty viewports and registers that loader in
 * LoadingHelper under the recycler view; the activity then switches viewports through the show
 * methods. registerLoader must run before any show call, since the show methods use mErrorStatus
 * and mEmptyStatus, which are created there.
 */
package com.weldatra.green.app.wallet.recharge;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.MoonCoinRechargeRecord;
import com.weldatra.green.utils.DateUtils;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.util.Date;

@RVItemLayout(itemLayout = R.layout.item_recharge_record)
public class RechargeRecordView extends RVViewDelegate<MoonCoinRechargeRecord> {

    /**
     * Filled by RechargeRecordView_ViewBinding.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_recharge_record_list;
    }

    public XRecyclerView getXrecyclerview() {
        // mXRecyclerView comes from RVViewDelegate; the activity adds its divider decoration here.
        return mXRecyclerView;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_recharge_record);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder rvViewHolder, MoonCoinRechargeRecord moonCoinRecord, int i) {
        TextView tvDate = (TextView) rvViewHolder.getViewById(R.id.item_recharge_record_date_tv);
        TextView tvOrderID = (TextView) rvViewHolder.getViewById(R.id.item_recharge_record_order_id_tv);
        TextView tvState = (TextView) rvViewHolder.getViewById(R.id.item_recharge_record_state_tv);
        TextView tvCounts = (TextView) rvViewHolder.getViewById(R.id.item_recharge_record_moon_coin_counts_tv);
        TextView tvPrice = (TextView) rvViewHolder.getViewById(R.id.item_recharge_record_price_tv);
        TextView tvBalance = (TextView) rvViewHolder.getViewById(R.id.item_recharge_record_moon_coin_balance_tv);
        // insertTime is text holding epoch milliseconds; Long.valueOf throws NumberFormatException
        // if it is not numeric.
        tvDate.setText(DateUtils.dateFormat(new Date(Long.valueOf(moonCoinRecord.getInsertTime()).longValue())));
        tvOrderID.setText("订单号：" + moonCoinRecord.getId());
        // Shows the record state's type text.
        tvState.setText(moonCoinRecord.getState().getType());
        // The count is followed by the R.string.ge unit, and the price by the R.string.yuan unit.
        tvCounts.setText(String.valueOf(moonCoinRecord.getAmount()) + getActivity().getResources().getString(R.string.ge));
        tvPrice.setText(String.valueOf(moonCoinRecord.getTotalPrice()) + getActivity().getResources().getString(R.string.yuan));
        // The box coins the account had after this recharge; blank when totalAmount is 0 (unpaid).
        tvBalance.setText(moonCoinRecord.getTotalAmount() != 0 ? "盒币结余" + String.valueOf(moonCoinRecord.getTotalAmount()) + getActivity().getResources().getString(R.string.ge) : "");
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the default viewport, so the list stays covered until the activity calls
        // showSuccess, showError or showEmpty.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showEmptyViewport(ViewClickListener viewClickListener) {
        // Switches the viewport first and then sets its text and retry listener on the shared
        // ViewportEmpty instance.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }

    public void showErrorViewport(String errorStr, ViewClickListener viewClickListener) {
        // The error text and retry listener are replaced on each call, so only the latest
        // failure's retry stays attached.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(errorStr);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }


}

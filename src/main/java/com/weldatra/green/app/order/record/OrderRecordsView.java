/*
 * Lays out the payment-record screen and binds each Details row to its title, time and signed
 * amount. Besides the list it owns a loader that switches the list area among loading, error,
 * empty and normal content, and a label for the chosen day. OrderRecordsActivity calls
 * registerLoader once before any show method and unRegisterLoader when it is destroyed.
 */
package com.weldatra.green.app.order.record;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Details;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;

@RVItemLayout(itemLayout = R.layout.adapter_item_details)
public class OrderRecordsView extends RVViewDelegate<Details> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.tv_cur_date)
    TextView mTvCurDate;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_records;
    }

    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_pay_records);
        // Rows are separated by 5dp dividers in the page background colour, with one after the
        // last row as well.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider.Builder(getActivity()).dividerColor(R.color.pageBackgroundColor)
                .dividerSize(DisplayUtils.dp2px(getActivity(), 5)).hasEndDivider(true).build());
    }

    /**
     * 公用Loader组件注册
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading mLoadingStatus = new ViewportLoading();
        // Loading is set as the default viewport; error and empty are the other states the show
        // methods switch to.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(mLoadingStatus)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // register to helper.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    /**
     * Loader 显示空数据布直
     */
    public void showEmptyViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
    }

    public void showErrorViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void setCurDate(String date) {
        // Receives "今天", "昨天" or a dashed date from the activity's date picker.
        mTvCurDate.setText(date);
    }


    @Override
    public void onBindView(@NonNull RVViewHolder ViewHolder, Details item, int position) {
        TextView tvDetailsType = ViewHolder.getViewById(R.id.tv_details_title);
        tvDetailsType.setText(item.title);

        TextView tvDetailsTime = ViewHolder.getViewById(R.id.tv_details_time);
        // substring(11) keeps the text from the twelfth character on, so for a "yyyy-MM-dd
        // HH:mm:ss" string only the time is shown; a string shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        tvDetailsTime.setText(FormatUtils.formatDate(item.time).substring(11));//支付时间

        TextView tvDetailsPrice = ViewHolder.getViewById(R.id.tv_details_money);
        // signum() is 1 only for amounts above zero, so 12.5 gets a "+" in front while zero and
        // negative amounts get no added sign.
        tvDetailsPrice.setText((item.amount.signum() > 0 ? "+" : "") + FormatUtils.formatBigDecimal(item.amount));

    }


    /**
     * Rows hold only text, so both scroll hooks have nothing to pause or resume.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }


}

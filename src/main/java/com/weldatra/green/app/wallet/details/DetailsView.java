/*
 * Builds the details screen: a navigation bar, a label for the current day, and a recycler view of
 * detail rows. A Loader swaps the list area between loading, error and empty viewports.
 * registerLoader must run before any show call, because LoadingHelper finds the loader by the
 * recycler view, and unRegisterLoader releases it.
 */
package com.weldatra.green.app.wallet.details;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Details;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The money moves of a day, one row each: what for, the time, the signed amount.
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_details)
public class DetailsView extends RVViewDelegate<Details> {
    /**
     * The error and empty viewports registered with the Loader; the show methods select them by
     * class, not through these fields.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_cur_date)
    TextView mTvCurDate;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_details);

        // Rows are separated by a 5dp gap in the page background colour, with one after the last
        // row too.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider.Builder(getActivity())
                .dividerColor(R.color.pageBackgroundColor).dividerSize(DisplayUtils.dp2px(getActivity(), 5))
                .hasEndDivider(true).build());
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Details itemData, int position) {
        TextView tvTitle = holder.getViewById(R.id.tv_details_title);
        TextView tvTime = holder.getViewById(R.id.tv_details_time);
        TextView tvMoney = holder.getViewById(R.id.tv_details_money);
        tvTitle.setText(itemData.title);
        // new Date reads itemData.time as epoch milliseconds, and only the 24-hour time of day is
        // shown, such as "14:05:09", because the day appears in the header.
        tvTime.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(itemData.time)));
        // toPlainString avoids exponent form, and only positive amounts get a "+". For example,
        // 12.50 shows "+12.50", -3 shows "-3", zero shows "0", and 1E+3 shows "+1000".
        tvMoney.setText((itemData.amount.signum() > 0 ? "+" : "") + itemData.amount.toPlainString());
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
        // Loading is the default viewport, so the list area shows it until a success, error or
        // empty viewport is requested.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading).addViewport(mErrorStatus).addViewport(mEmptyStatus)
                .setDefaultViewport(loading.getClass()).build();
        // The loader is keyed by mXRecyclerView, and each show and unRegister call below uses that
        // same key.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);

    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void setCurDate(String curDate) {
        mTvCurDate.setText(curDate);
    }

    public void showErrorViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
    }

    public void showEmptyViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

}

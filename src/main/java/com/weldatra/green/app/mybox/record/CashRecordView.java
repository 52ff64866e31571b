/*
 * Draws the cash record screen and its rows. registerLoader hooks loading, error and empty
 * viewports to the recycler view through LoadingHelper, and the activity switches between them
 * with the show methods. Each row shows the insert time, the record id as its order number and the
 * state, plus a link only for UN_COLLECT records.
 */
package com.weldatra.green.app.mybox.record;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.cash.CashSuccessActivity;
import com.weldatra.green.entity.CashEnum;
import com.weldatra.green.entity.CashRecord;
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

@RVItemLayout(itemLayout = R.layout.item_cash_record)
public class CashRecordView extends RVViewDelegate<CashRecord> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Both are built in registerLoader and later given text and listeners by the show methods.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cash_record);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash_record_list;
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public XRecyclerView getXrecyclerview() {
        return mXRecyclerView;
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, CashRecord item, int position) {
        TextView dataTv = (TextView) holder.getViewById(R.id.item_cash_record_date_tv);
        TextView orderIdTv = (TextView) holder.getViewById(R.id.item_cash_record_order_id_tv);
        TextView stateTv = (TextView) holder.getViewById(R.id.item_cash_record_state_tv);
        TextView moreTv = (TextView) holder.getViewById(R.id.item_cash_record_more_tv);

        // The insert time is converted to a long and read as milliseconds since the epoch.
        Date date = new Date(Long.valueOf(item.getInsertTime()));
        dataTv.setText(DateUtils.dateFormat(date));
        // The record id, not a separate order number, fills the order number line.
        orderIdTv.setText("订单号：" + item.getId());
        stateTv.setText(item.getState().getType());

        // Only UN_COLLECT rows show the link; other rows set it to GONE because a reused row view
        // may still have it visible.
        if (CashEnum.UN_COLLECT == item.getState()) {
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked record is not passed on, so every UN_COLLECT row opens the same
                    // screen.
                    Go.startActivity(getActivity(), CashSuccessActivity.class);
                }
            });
        } else {
            moreTv.setVisibility(View.GONE);
        }

    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void showErrorViewport(String msg, ViewClickListener listener) {
        // Switches viewports and then configures the error one; this needs registerLoader to have
        // created mErrorStatus first.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);

        mErrorStatus.setErrorText(msg);
        mErrorStatus.setViewClickListener(listener);
    }

    /**
     * 显示为空时
     *
     * @param listener 点击监听
     */
    public void showEmptyViewport(ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // The empty message is fixed here, so only the retry listener comes from the caller.
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(listener);
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is set as the default, so the list area starts in the loading state until
        // success, error or empty is shown.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // The loader is stored under this recycler view, the key unRegisterLoader uses to drop it.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }
}

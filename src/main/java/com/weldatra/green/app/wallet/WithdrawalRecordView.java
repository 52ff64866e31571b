/*
 * Displays the withdrawal history screen. Each WithdrawalRecord is bound into one list row, and
 * loading, error and empty viewports overlay the list area. The owner calls registerLoader first,
 * then one of the show methods as results arrive, and unRegisterLoader when done. The show methods
 * use the viewport fields that registerLoader creates. Every loader call goes through
 * LoadingHelper, keyed by the recycler view field inherited from the base delegate.
 */
package com.weldatra.green.app.wallet;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.WithdrawalRecord;
import com.weldatra.green.utils.DateUtils;
import com.weldatra.green.utils.FormatUtils;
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

@RVItemLayout(itemLayout = R.layout.item_withdrawal_record)
public class WithdrawalRecordView extends RVViewDelegate<WithdrawalRecord> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Created in registerLoader and kept so showErrorViewport can set text and a reload listener
     * on the same instance the loader displays; null before registration.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdrawal_record_list;
    }

    /**
     * Exposes the inherited list to code outside this delegate.
     */
    public XRecyclerView getXrecyclerview() {
        return mXRecyclerView;
    }


    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_withdrawal_record);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder viewHolder, WithdrawalRecord withdrawalRecord, int position) {
        TextView tvInsertTime = (TextView) viewHolder.getViewById(R.id.item_balance_record_date_tv);
        TextView tvRegisterNo = (TextView) viewHolder.getViewById(R.id.item_balance_record_order_id_tv);
        TextView tvApprovalResult = (TextView) viewHolder.getViewById(R.id.item_balance_record_state_tv);
        TextView tvApplyAmt = (TextView) viewHolder.getViewById(R.id.item_balance_record_withdraw_money_tv);
        TextView tvFinalAmt = (TextView) viewHolder.getViewById(R.id.item_balance_record_account_balance_tv);


        // Insert time is converted to a Long and read by Date as milliseconds since the epoch
        // before DateUtils formats it.
        tvInsertTime.setText(DateUtils.dateFormat(new Date(Long.valueOf(withdrawalRecord.getInsertTime()))));
        tvRegisterNo.setText("订单号：" + withdrawalRecord.getOrderNo());
        tvApprovalResult.setText(withdrawalRecord.getState().getDesc());
        // Unlike the balance line below, the amount is not null-checked, so every record must
        // carry one.
        tvApplyAmt.setText("提现" + FormatUtils.formatBigDecimal(withdrawalRecord.getAmt()) + this.getActivity().getResources().getString(R.string.yuan));
        // The balance the account had left after this withdrawal; blank when the record has none.
        tvFinalAmt.setText(withdrawalRecord.getTotalAmt() != null ? "账户结余" + FormatUtils.formatBigDecimal(withdrawalRecord.getTotalAmt()) + this.getActivity().getResources().getString(R.string.yuan) : "");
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

        // The loading instance is not kept because nothing customises it later; error and empty
        // use the field instances so later calls can set their text and listener.
        Loader loader = new Loader.Builder(mXRecyclerView).addViewport(new ViewportLoading())
                .addViewport(mErrorStatus).addViewport(mEmptyStatus).setDefaultViewport(ViewportLoading.class).build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void showEmptyViewport(ViewClickListener reloadListener) {
        // Switches the overlay first, then fills in the fixed empty text and the reload listener;
        // calling this before registerLoader fails because mEmptyStatus is still null.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(reloadListener);
    }

    public void showErrorViewport(String errorText, ViewClickListener reloadListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        // The error text comes from the caller, unlike the fixed empty text.
        mErrorStatus.setErrorText(errorText);
        mErrorStatus.setViewClickListener(reloadListener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void unRegisterLoader() {
        // Drops the registration for this list; the viewport fields stay set, so a later
        // registerLoader call replaces them.
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }
}

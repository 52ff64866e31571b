/*
 * Lets the user cancel a cash-out by picking a reason from a server-supplied list. The first
 * reason is preselected once the list loads, and tapping an item makes it the only checked one. A
 * reason that needs more detail shows a text field. Confirming sends reasonStr, building it from
 * the typed text at that moment when needed. On success it posts NeedToRefresh, closes
 * CashSuccessActivity and finishes itself; failures only show a toast.
 */
package com.weldatra.green.app.mybox.cash;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.green.R;
import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CancelCashModel.class, viewDelegate = CancelCashView.class)
public class CancelCashActivity extends RVActivityPresenterDelegate<CancelCashModel, CancelCashView, CancelReason.Item>
        implements View.OnClickListener{

    private String reasonStr;
    private CancelReason.Item mReason;
    private List<CancelReason.Item> reasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is loaded once, so pull-to-refresh and load-more are switched off and their
        // callbacks are left empty.
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();

        // Keeps reasons non-null until the server response replaces it.
        reasons = new ArrayList<>();
        getCancelReason();

        mViewDelegate.setOnClickListener(this, R.id.cancel_cash_btn_confirm_refund, R.id.cancel_cash_tv_cancel);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_cash_btn_confirm_refund) {
            cancel();
        } else if (v.getId() == R.id.cancel_cash_tv_cancel) {
            finish();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(CancelReason.Item mReason, int positon) {
        this.mReason = mReason;
        // Only the tapped index ends up checked, so exactly one reason is selected.
        for (int i = 0; i < reasons.size(); i++) {
            CancelReason.Item item = reasons.get(i);
            item.check = i == positon;
        }
        this.mReason.check = true;
        // For a reason that needs extra text, this reads the field at tap time, when it is usually
        // still empty; cancel() reads it again.
        reasonStr = mReason.needAdditional ? ("其他原因:" + mViewDelegate.getAdditionalReason()) : mReason.content;
        mViewDelegate.refreshEdit(mReason.needAdditional);
        // Re-sets the whole list so every checkbox is rebound to its new check value.
        RV_ClearAllDataAndAddDataList(reasons);
    }

    @Override
    public void onRecyclerViewItemLongClick(CancelReason.Item mRecyclerViewAdapterDelegate, int position) {

    }

    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onResult(CancelReason reason) {
                reasons = reason.contents;
                // Requires at least one reason. Because the first one is preselected, confirming
                // without tapping sends its content.
                reasonStr = reasons.get(0).content;
                for (int i = 0; i < reasons.size(); i++) {
                    if (i != 0) {
                        reasons.get(i).check = false;
                    } else {
                        reasons.get(i).check = true;
                    }
                }
                mViewDelegate.refreshPageData(reasons);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(CancelCashActivity.this, errMsg);
            }
        });
    }

    private void cancel() {
        // the additional text is typed after the reason was picked, so read it now
        if (mReason != null && Boolean.TRUE.equals(mReason.needAdditional)) {
            reasonStr = "其他原因:" + mViewDelegate.getAdditionalReason();
        }
        mModelDelegate.cancel(CancelCashActivity.this, reasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                // Subscribers to NeedToRefresh reload their data after the cancellation.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(CancelCashActivity.this, "取消兑现成功");
                // Also closes the success screen so the user does not return to it.
                ActivityStackManager.getInstance().finishActivity(CashSuccessActivity.class);
                finish();
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(CancelCashActivity.this, errMsg);
            }
        });
    }
}

/*
 * Lets the user pick a reason for cancelling an appointment and submit it. onCreate turns off
 * pull-to-refresh and load-more, then asks the model for the reason list. When the list loads, the
 * first reason is checked and its text becomes reasonStr. Tapping a row makes it the only checked
 * row and shows the extra-text field when that reason needs it. Confirm sends reasonStr through
 * the model. On success it opens CancelAppointmentSuccessActivity with this screen's station
 * extra.
 */
package com.weldatra.green.app.mybox.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CancelSubscribeModel.class, viewDelegate = CancelSubscribeView.class)
public class CancelSubscribeActivity extends
        RVActivityPresenterDelegate<CancelSubscribeModel, CancelSubscribeView, CancelReason.Item> implements View
        .OnClickListener {


    /**
     * Holds the last tapped reason and stays null until a row is tapped, even though the first row
     * starts out checked.
     */
    private CancelReason.Item mReason;

    /**
     * Starts empty so that a tap before loading has nothing to uncheck. The server list replaces
     * it on load.
     */
    private List<CancelReason.Item> reasons;

    /**
     * Holds the text to send. It is set to the first reason on load and updated on each tap. For
     * reasons that need extra input, it is rebuilt at submit time. It stays null if nothing has
     * loaded.
     */
    private String reasonStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both list features are switched off because the reasons arrive as a single fixed page.
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();
        reasons = new ArrayList<>();

        getCancelReason();

        mViewDelegate.setOnClickListener(this, R.id.cancel_subscribe_btn_confirm_refund, R.id
                .cancel_subscribe_tv_cancel);
    }

    @Override
    public void onRecyclerViewItemClick(CancelReason.Item mCancelSubscribeResult, int position) {
        this.mReason = mCancelSubscribeResult;
        // Only the tapped index stays checked, for example tapping position 2 leaves only
        // reasons[2] set.
        for (int i = 0; i < reasons.size(); i++) {
            boolean check = i == position;
            reasons.get(i).check = check;
        }
        mReason.check = true;
        // A plain reason sends its own content. A reason that needs extra text sends a fixed
        // prefix followed by the text field's current contents.
        reasonStr = !mCancelSubscribeResult.needAdditional ? mReason.content : "\u5176\u4ed6\u539f\u56e0:" + mViewDelegate
                .getAdditionalReason();
        // Shows or hides the extra-text field to match the chosen reason.
        mViewDelegate.refreshEdit(mCancelSubscribeResult.needAdditional);
        // Rebinding the whole list redraws every checkbox from the updated check flags.
        RV_ClearAllDataAndAddDataList(reasons);
    }

    @Override
    public void onRecyclerViewItemLongClick(CancelReason.Item mCancelSubscribeResult, int position) {

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_subscribe_btn_confirm_refund) {
            cancel();
        } else if (v.getId() == R.id.cancel_subscribe_tv_cancel) {
            finish();
        }
    }

    private void cancel() {
        // the additional text is typed after the reason was picked, so read it now
        if (mReason != null && Boolean.TRUE.equals(mReason.needAdditional)) {
            reasonStr = "\u5176\u4ed6\u539f\u56e0:" + mViewDelegate.getAdditionalReason();
        }
        // Sends whatever reasonStr holds, which is the first reason when no row was tapped.
        mModelDelegate.cancel(this, reasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                onCancelSuccess(result);
            }

            public void onCancelSuccess(SuccessNoneBean result) {
                ToastUtils.showCommonToastFromBottom(CancelSubscribeActivity.this, "\u53d6\u6d88\u9884\u7ea6\u6210\u529f");
                Intent intent = new Intent(CancelSubscribeActivity.this, CancelAppointmentSuccessActivity.class);
                // Forwards the station that this screen received, and the success screen reads it
                // in its onCreate.
                intent.putExtra("subscribe_netstation", getIntent().getSerializableExtra
                        ("subscribe_netstation"));
                Go.startActivityAndFinishSelf(CancelSubscribeActivity.this, intent);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CancelSubscribeActivity.this, msg);
            }
        });
    }

    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onResult(CancelReason result) {
                onReasonLoaded(result);
            }

            public void onReasonLoaded(CancelReason result) {
                // The server list replaces the local one, so later taps index into it.
                reasons = result.contents;
                // Only index 0 ends up checked. An empty list checks nothing and leaves reasonStr
                // unchanged.
                for (int i = 0; i < reasons.size(); i++) {
                    if (i != 0) {
                        reasons.get(i).check = false;
                    } else {
                        reasons.get(i).check = true;
                        reasonStr = reasons.get(i).content;
                    }
                }
                mViewDelegate.refreshPageData(reasons);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CancelSubscribeActivity.this, msg);
            }
        });
    }
}

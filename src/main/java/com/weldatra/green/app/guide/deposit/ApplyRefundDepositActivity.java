/*
 * Shows a list of refund reasons loaded from a string array resource and lets the user confirm or
 * cancel. The MVPRouter annotation pairs the activity with its model and view delegates, and the
 * view delegate draws each Reason row. onCreate registers the two buttons and fills the list once.
 * The confirm button opens the refund result screen, and cancel closes this one.
 */
package com.weldatra.green.app.guide.deposit;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.Reason;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = ApplyRefundDepositModel.class, viewDelegate = ApplyRefundDepositView.class)
public class ApplyRefundDepositActivity extends RVActivityPresenterDelegate<ApplyRefundDepositModel, ApplyRefundDepositView, Reason> implements View.OnClickListener {

    /**
     * Filled in onCreate from the reason string array, with one Reason made for each entry.
     */
    String[] contents;

    /**
     * Opens the result screen with no extras and leaves this screen open, because the result
     * screen reads its data from the cache.
     */
    private void confirmRefund() {
        Go.startActivity(this, ApplyRefundResultActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in onCreate reach this method, and any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_confirm_refund:
                confirmRefund();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onRecyclerViewItemClick(Reason item, int pos) {
    }

    @Override
    public void onRecyclerViewItemLongClick(Reason item, int pos) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_confirm_refund, R.id.tv_cancel);
        RV_CloseLoadingMoreFunction();
        RV_CloseLoadingMoreFunction();
        List<Reason> reasons = new ArrayList<>();
        // Builds the reasons in array order: three strings give three rows in the same order, and
        // an empty array adds an empty list.
        contents = getResources().getStringArray(R.array.apply_refund_deposit_reason);
        Reason reason;
        for (int i = 0; i < contents.length; i++) {
            reason = new Reason();
            reason.content = contents[i];
            reasons.add(reason);
        }
        RV_AddDataList(reasons);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}

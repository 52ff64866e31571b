/*
 * Lets the user pick an emergency unlock reason from a resource string array shown as a list, then
 * builds an EmergencyOpenLockInfo and moves on to EmergencyOpenLockActivity. Pull-to-refresh and
 * load-more are switched off, so the list changes only when an item tap rebuilds it. The last
 * reason uses text typed into the view's input field instead of its own content.
 */
package com.weldatra.green.app.emergency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.entity.Reason;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = EmergencyReasonModel.class, viewDelegate = EmergencyReasonView.class)
public class EmergencyReasonActivity extends RVActivityPresenterDelegate<EmergencyReasonModel,
        EmergencyReasonView, Reason> implements View.OnClickListener {

    /**
     * Holds one Reason per array entry. Exactly one entry has check set, and it is the same object
     * as mReason.
     */
    private List<Reason> mReasons;
    private Reason mReason;

    String[] contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();
        mViewDelegate.setOnClickListener(this, R.id.btn_next);

        mReasons = new ArrayList<>();
        contents = getResources().getStringArray(R.array.emergency_open_lock_reason);
        // The first entry starts checked and selected, and only the last entry needs additional
        // text. With three entries, index 0 is checked and index 2 takes typed text; with one
        // entry, that single item is both.
        for (int i = 0; i < contents.length; i++) {
            Reason reason = new Reason();
            reason.content = contents[i];
            reason.check = (i == 0);
            if (i == contents.length - 1) {
                reason.needAdditional = true;
            }
            mReasons.add(reason);
        }
        // Requires a non-empty array, because get(0) throws otherwise.
        mReason = mReasons.get(0);
        RV_ClearAllDataAndAddDataList(mReasons);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, EmergencyOpenLockActivity.class);
        EmergencyOpenLockInfo entity = new EmergencyOpenLockInfo();
        // The memo is the typed text for the last reason, otherwise the reason's content. Sender
        // and receiver fields are blank, and time is the current wall-clock time in milliseconds.
        entity.memo = mReason.needAdditional ? mViewDelegate.getOtherReason(): mReason.content;
        entity.senderName = "";
        entity.senderMobile = "";
        entity.receiverName = "";
        entity.receiverMobile = "";
        entity.time = System.currentTimeMillis();
        intent.putExtra(EmergencyOpenLockActivity.EXTRA_TYPE, entity);
        Go.startActivityAndFinishSelf(this, intent);
        // Also hands the rule screen to ActivityStackManager to finish.
        ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class);

        UmengEventMonitor.emergencyCommitReasonStatistics(EmergencyReasonActivity.this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(Reason reason, int position) {
        // Rewrites every check flag so only the tapped position is checked, shows the text field
        // only for the last reason, and reloads the whole list.
        for (int i = 0; i < mReasons.size(); i++) {
            mReasons.get(i).check = (i == position);
        }
        mViewDelegate.mEtOther.setVisibility(reason.needAdditional ? View.VISIBLE : View.INVISIBLE);
        mReason = reason;
        RV_ClearAllDataAndAddDataList(mReasons);
    }

    @Override
    public void onRecyclerViewItemLongClick(Reason reason, int position) {

    }
}

/*
 * Collects sender and receiver names and phone numbers for opening a lock in an emergency.
 * onCreate reads the chosen Reason from the intent and wires the commit button and four field
 * containers to onClick. Tapping a container moves focus to its field. Commit builds an
 * EmergencyOpenLockInfo from the reason's content, the four fields and the current time, passes it
 * to EmergencyOpenLockActivity.openEmergencyLock, then records a statistics event.
 */
package com.weldatra.green.app.emergency;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.entity.Reason;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = EmergencyInputInfoModel.class, viewDelegate = EmergencyInputInfoView.class)
public class EmergencyInputInfoActivity extends ActivityPresenterDelegate<EmergencyInputInfoModel, EmergencyInputInfoView> implements View.OnClickListener {

    /**
     * Intent extra key under which callers put a Serializable Reason.
     */
    public static final String EXTRA_REASON = "extra_reason";
    private Reason mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must supply this extra: commit reads mReason.content, so a missing Reason leaves
        // nothing to read there.
        mReason = (Reason) getIntent().getSerializableExtra(EXTRA_REASON);

        mViewDelegate.setOnClickListener(this, R.id.btn_commit, R.id.emergency_input_info_sender_name_container,
                R.id.emergency_input_info_sender_phone_container, R.id.emergency_input_info_receiver_name_container,
                R.id.emergency_input_info_receiver_phone_container);
    }

    @Override
    public void onClick(View view) {
        // The fields are read exactly as typed. The view enables this button only while both names
        // are non-empty and both phone numbers pass the mobile-number check.
        if (view.getId() == R.id.btn_commit) {
            EmergencyOpenLockInfo emergencyOpenLockInfo = new EmergencyOpenLockInfo();
            emergencyOpenLockInfo.memo = mReason.content;
            emergencyOpenLockInfo.senderName = mViewDelegate.getSenderName();
            emergencyOpenLockInfo.senderMobile = mViewDelegate.getSenderMobile();
            emergencyOpenLockInfo.receiverName = mViewDelegate.getReceiverName();
            emergencyOpenLockInfo.receiverMobile = mViewDelegate.getReceiverMobile();
            // Wall-clock milliseconds since the epoch at the moment of the tap.
            emergencyOpenLockInfo.time = System.currentTimeMillis();

            EmergencyOpenLockActivity.openEmergencyLock(this, emergencyOpenLockInfo);
            // The event is recorded after openEmergencyLock returns, so an exception thrown there
            // skips it.
            UmengEventMonitor.emergencyCommitInputStatistics(this);

        } else if (view.getId() == R.id.emergency_input_info_sender_name_container) {
            mViewDelegate.requestFocusSenderName();

        } else if (view.getId() == R.id.emergency_input_info_sender_phone_container) {
            mViewDelegate.requestFocusSenderPhone();

        } else if (view.getId() == R.id.emergency_input_info_receiver_name_container) {
            mViewDelegate.requestFocusReceiverName();

        } else if (view.getId() == R.id.emergency_input_info_receiver_phone_container) {
            mViewDelegate.requestFocusReceiverPhone();
        }
    }
}

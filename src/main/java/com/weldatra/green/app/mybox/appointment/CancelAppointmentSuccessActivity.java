/*
 * Shows the confirmation screen after an appointment is cancelled. onCreate reads the station
 * passed under "subscribe_netstation" and hands it to the view delegate for display. It then
 * clears the cached make-appointment flag and wires the one button so that a tap closes the
 * screen.
 */
package com.weldatra.green.app.mybox.appointment;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.SubscribeNetStation;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CancelAppointmentSuccessModel.class, viewDelegate = CancelAppointmentSuccessView.class)
public class CancelAppointmentSuccessActivity extends ActivityPresenterDelegate<CancelAppointmentSuccessModel,
        CancelAppointmentSuccessView> implements View.OnClickListener {

    private SubscribeNetStation mSubscribeNetStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CancelSubscribeActivity puts this extra on success by copying it from its own intent, so
        // it is null when that intent did not carry it.
        mSubscribeNetStation = (SubscribeNetStation) getIntent().getSerializableExtra(
                    "subscribe_netstation");

        // Skipping the refresh on null leaves the text fields as the layout set them, because
        // refreshView reads the station without a check.
        if (mSubscribeNetStation != null) {
            mViewDelegate.refreshView(mSubscribeNetStation);
        }

        // The flag is cleared whether or not the extra arrived.
        CacheDataManager.getInstance().updateMakeAppointment(false);

        mViewDelegate.setOnClickListener(this, R.id.cancel_appointment_success_see_btn);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

/*
 * Binds the success view's six widget fields from the inflated root and clears them again. The
 * constructor looks up each field by id with a required-type check. unbind nulls every field, so
 * the view keeps no widget references after it runs.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CancelAppointmentSuccessView_ViewBinding implements Unbinder {
    private CancelAppointmentSuccessView target;

    @UiThread
    public CancelAppointmentSuccessView_ViewBinding(CancelAppointmentSuccessView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing from the layout
        // or the widget has a different type.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'",
                NavigationBar.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_time_tv, "field 'mTimeTv'",
                TextView.class);
        target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_order_tv, "field 'mOrderTv'",
                TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_user_name_tv, "field 'mNameTv'",
                TextView.class);
        target.mContactTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_contact_tv, "field 'mContactTv'",
                TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.cancel_appointment_success_address_tv, "field 'mAddressTv'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CancelAppointmentSuccessView target = this.target;
        // A second unbind throws here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the check above catches any repeated call.
        this.target = null;

        // After these assignments the view's fields are null, so refreshView must not run on an
        // unbound view.
        target.mNavigationBar = null;
        target.mTimeTv = null;
        target.mOrderTv = null;
        target.mNameTv = null;
        target.mContactTv = null;
        target.mAddressTv = null;
    }
}

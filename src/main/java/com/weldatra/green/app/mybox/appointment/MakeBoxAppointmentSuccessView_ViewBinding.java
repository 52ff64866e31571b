/*
 * Copies the booking success page's views into the matching fields of
 * MakeBoxAppointmentSuccessView, and clears them again in unbind. The constructor looks up each id
 * under source; ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type, so the layout must contain all eight ids.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class MakeBoxAppointmentSuccessView_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    private MakeBoxAppointmentSuccessView target;

    @UiThread
    public MakeBoxAppointmentSuccessView_ViewBinding(MakeBoxAppointmentSuccessView target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is missing from source.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mProductsRv = Utils.findRequiredViewAsType(source, R.id.make_appointment_appointment_success_rv, "field 'mProductsRv'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.make_appointment_success_container, "field 'mScrollView'", ScrollView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_success_address_tv, "field 'mAddressTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_success_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_success_qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.activity_make_box_appointment_state_tv, "field 'mStateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeBoxAppointmentSuccessView target = this.target;
        // A second unbind fails loudly instead of passing without effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding holds no reference to the view delegate.
        this.target = null;

        // Nulling each field drops the delegate's references to the views, so they are not used
        // after unbind.
        target.mNavigationBar = null;
        target.mMapView = null;
        target.mProductsRv = null;
        target.mScrollView = null;
        target.mAddressTv = null;
        target.mPhoneTv = null;
        target.mQrCodeIv = null;
        target.mStateTv = null;
    }
}

/*
 * Copies the booking page's views into the matching fields of MakeBoxAppointmentView, and clears
 * them again in unbind. Each id is looked up under source with findRequiredViewAsType, which
 * throws when a view is missing or has another type. The layout must therefore contain all nine
 * ids before initWidget can use the fields.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class MakeBoxAppointmentView_ViewBinding implements Unbinder {
    /**
     * Holds the view delegate until unbind; null means the bindings have been cleared.
     */
    private MakeBoxAppointmentView target;

    @UiThread
    public MakeBoxAppointmentView_ViewBinding(MakeBoxAppointmentView target, View source) {
        this.target = target;

        // The quoted name labels the field in the error thrown when the view is missing.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mProductsRv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_rv, "field 'mProductsRv'", RecyclerView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_address_tv, "field 'mAddressTv'", TextView.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_total_tv, "field 'mTotalTv'", TextView.class);
        target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_coupon_tv, "field 'mCouponTv'", TextView.class);
        target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_discount_tv, "field 'mDiscountTv'", TextView.class);
        target.mPayAmountTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_pay_amount_tv, "field 'mPayAmountTv'", TextView.class);
        target.mPayWaysTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_pay_ways_tv, "field 'mPayWaysTv'", TextView.class);
        target.mProtocolTv = Utils.findRequiredViewAsType(source, R.id.make_box_appointment_protocol_tv, "field 'mProtocolTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeBoxAppointmentView target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the delegate no longer holds any of the page's views.
        target.mNavigationBar = null;
        target.mProductsRv = null;
        target.mAddressTv = null;
        target.mTotalTv = null;
        target.mCouponTv = null;
        target.mDiscountTv = null;
        target.mPayAmountTv = null;
        target.mPayWaysTv = null;
        target.mProtocolTv = null;
    }
}

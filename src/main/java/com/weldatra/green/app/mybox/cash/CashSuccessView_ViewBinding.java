/*
 * Connects the fields of a CashSuccessView to views found by id in a layout, and clears them again
 * on unbind. The constructor fails with an exception naming the field if a view is missing or has
 * the wrong type.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CashSuccessView_ViewBinding implements Unbinder {
    /**
     * The delegate being bound. unbind sets it to null, which marks the binding as cleared.
     */
    private CashSuccessView target;

    @UiThread
    public CashSuccessView_ViewBinding(CashSuccessView target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the field's type. The
        // quoted text names the field in the error.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.cash_success_sv_container, "field 'mScrollView'", ScrollView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.cash_success_address_tv, "field 'mAddressTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.cash_success_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.cash_success_qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashSuccessView target = this.target;
        // A second unbind finds target already null and throws, so unbinding twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the delegate's references to the views, so using them
        // afterwards fails with a NullPointerException.
        target.mNavigationBar = null;
        target.mTvState = null;
        target.mTvTips = null;
        target.mScrollView = null;
        target.mMapView = null;
        target.mAddressTv = null;
        target.mPhoneTv = null;
        target.mQrCodeIv = null;
    }
}

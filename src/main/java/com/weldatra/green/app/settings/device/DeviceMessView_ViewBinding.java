/*
 * Connects DeviceMessView's fields to views in an inflated layout. The constructor finds each of
 * the seven views by id and assigns it to its field. unbind then clears the target reference and
 * every field, so the delegate no longer holds the views. unbind is meant to run once, after
 * construction.
 */
package com.weldatra.green.app.settings.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DeviceMessView_ViewBinding implements Unbinder {
  private DeviceMessView target;

  @UiThread
  public DeviceMessView_ViewBinding(DeviceMessView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class. The field-name string is used in that error message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvDeviceState'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    target.mBtnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'mBtnUnbind'", Button.class);
    target.mElectricQuantityTv = Utils.findRequiredViewAsType(source, R.id.activity_device_mess_electric_quantity_tv, "field 'mElectricQuantityTv'", TextView.class);
    target.mElectricQuantityRl = Utils.findRequiredViewAsType(source, R.id.activity_device_mess_electric_quantity_rl, "field 'mElectricQuantityRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMessView target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, then each field of the former target is set to null.
    this.target = null;

    target.mNavigationBar = null;
    target.mTvDeviceState = null;
    target.mTvDeviceName = null;
    target.mTvDeviceId = null;
    target.mBtnUnbind = null;
    target.mElectricQuantityTv = null;
    target.mElectricQuantityRl = null;
  }
}

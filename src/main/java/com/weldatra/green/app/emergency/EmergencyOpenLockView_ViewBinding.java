/*
 * Looks up EmergencyOpenLockView's navigation bar and connection view in the inflated layout, and
 * nulls both fields on unbind.
 */
package com.weldatra.green.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.green.R;

public class EmergencyOpenLockView_ViewBinding implements Unbinder {
  private EmergencyOpenLockView target;

  @UiThread
  public EmergencyOpenLockView_ViewBinding(EmergencyOpenLockView target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent or holds a view of another type, and the
    // message names the field.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBleConnectView = Utils.findRequiredViewAsType(source, R.id.emergency_open_lock_blv_status, "field 'mBleConnectView'", BleConnectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyOpenLockView target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBleConnectView = null;
  }
}

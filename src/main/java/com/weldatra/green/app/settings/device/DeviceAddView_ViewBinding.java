/*
 * Fills DeviceAddView's two bound view fields from an inflated layout and clears them on unbind.
 * The constructor fails if either id is missing or has the wrong type. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.weldatra.green.app.settings.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DeviceAddView_ViewBinding implements Unbinder {
  private DeviceAddView target;

  @UiThread
  public DeviceAddView_ViewBinding(DeviceAddView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mDeviceAddHintTv = Utils.findRequiredViewAsType(source, R.id.activity_device_add_hint_tv, "field 'mDeviceAddHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mNavigationBar = null;
    target.mDeviceAddHintTv = null;
  }
}

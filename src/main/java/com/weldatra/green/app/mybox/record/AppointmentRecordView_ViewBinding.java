/*
 * Binds the navigation bar of an AppointmentRecordView by resource ID, failing if the layout lacks
 * it, and unbind clears it again. A second unbind throws because the target reference is cleared
 * first.
 */
package com.weldatra.green.app.mybox.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class AppointmentRecordView_ViewBinding implements Unbinder {
  private AppointmentRecordView target;

  @UiThread
  public AppointmentRecordView_ViewBinding(AppointmentRecordView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

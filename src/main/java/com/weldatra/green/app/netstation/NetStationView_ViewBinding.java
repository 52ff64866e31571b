/*
 * Butter Knife binder for NetStationView: the constructor finds the navigation bar in the source
 * view and stores it in the target's field, and unbind clears that field and drops the target.
 */
package com.weldatra.green.app.netstation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class NetStationView_ViewBinding implements Unbinder {
  private NetStationView target;

  @UiThread
  public NetStationView_ViewBinding(NetStationView target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetStationView target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

/*
 * Connects PayAccountInfoView's navigation bar field to the view with that id and type in the
 * inflated layout, and clears it on unbind.
 */
package com.weldatra.green.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class PayAccountInfoView_ViewBinding implements Unbinder {
  private PayAccountInfoView target;

  @UiThread
  public PayAccountInfoView_ViewBinding(PayAccountInfoView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAccountInfoView target = this.target;
    // Clearing target first makes a second unbind throw; nulling the field lets the delegate drop
    // its view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

/*
 * Finds the navigation bar in the root view and stores it in ApplyRefundDepositView's field, and
 * unbind clears it again.
 */
package com.weldatra.green.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ApplyRefundDepositView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ApplyRefundDepositView target;

  @UiThread
  public ApplyRefundDepositView_ViewBinding(ApplyRefundDepositView target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view is not a NavigationBar, so the layout
    // must contain it.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundDepositView target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

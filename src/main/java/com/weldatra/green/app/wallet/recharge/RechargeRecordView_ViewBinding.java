/*
 * ButterKnife binding for RechargeRecordView: the constructor finds the navigation bar in the
 * given root view and stores it in the view's field, and unbind clears that field.
 */
package com.weldatra.green.app.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class RechargeRecordView_ViewBinding implements Unbinder {
  private RechargeRecordView target;

  @UiThread
  public RechargeRecordView_ViewBinding(RechargeRecordView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of the wrong type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordView target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

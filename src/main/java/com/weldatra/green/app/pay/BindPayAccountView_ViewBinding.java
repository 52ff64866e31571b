/*
 * Connects BindPayAccountView's two annotated fields to views in the inflated layout, looking each
 * up by id and expected type, and clears them again on unbind.
 */
package com.weldatra.green.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class BindPayAccountView_ViewBinding implements Unbinder {
  private BindPayAccountView target;

  @UiThread
  public BindPayAccountView_ViewBinding(BindPayAccountView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field, when the layout lacks the id or
    // holds another view type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mAliPayRl = Utils.findRequiredViewAsType(source, R.id.bind_pay_account_alipay_rl, "field 'mAliPayRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPayAccountView target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mAliPayRl = null;
  }
}

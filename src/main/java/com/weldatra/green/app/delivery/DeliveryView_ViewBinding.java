/*
 * Binds DeliveryView's navigation bar from a root view and clears it again. The constructor looks
 * up navigationbar as a NavigationBar and fails if it is absent or of another type, and unbind
 * nulls the field.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DeliveryView_ViewBinding implements Unbinder {
  private DeliveryView target;

  @UiThread
  public DeliveryView_ViewBinding(DeliveryView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryView target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

/*
 * Binds WillDeliveryView's navigation bar from the root view on construction and nulls it on
 * unbind; each instance serves one target and can be unbound once.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WillDeliveryView_ViewBinding implements Unbinder {
  private WillDeliveryView target;

  @UiThread
  public WillDeliveryView_ViewBinding(WillDeliveryView target, View source) {
    this.target = target;

    // Throws if the layout has no navigationbar view or it is not a NavigationBar; the quoted
    // field name appears in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WillDeliveryView target = this.target;
    // Once unbind has run, target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

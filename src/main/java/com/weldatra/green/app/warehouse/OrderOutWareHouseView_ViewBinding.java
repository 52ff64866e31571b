/*
 * Connects OrderOutWareHouseView's navigation bar field to the view with that id in a source view,
 * and nulls it on unbind. findRequiredViewAsType fails if the id is missing or the view is not a
 * NavigationBar.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OrderOutWareHouseView_ViewBinding implements Unbinder {
  private OrderOutWareHouseView target;

  @UiThread
  public OrderOutWareHouseView_ViewBinding(OrderOutWareHouseView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOutWareHouseView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

/*
 * Attaches SelectWarehouseView's navigation bar from the given root view and clears it again on
 * unbind. Only that one field is bound here; the list view is looked up separately.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class SelectWarehouseView_ViewBinding implements Unbinder {
  private SelectWarehouseView target;

  @UiThread
  public SelectWarehouseView_ViewBinding(SelectWarehouseView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWarehouseView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

/*
 * Binds SelectInWareHouseView's navigation bar from a source view and clears it on unbind.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class SelectInWareHouseView_ViewBinding implements Unbinder {
  private SelectInWareHouseView target;

  @UiThread
  public SelectInWareHouseView_ViewBinding(SelectInWareHouseView target, View source) {
    this.target = target;

    // Throws, naming field 'mNavigationBar', if the id is missing or has the wrong type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInWareHouseView target = this.target;
    // Unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

/*
 * ButterKnife binding for OutWareHouseView. The constructor looks up the navigation bar in the
 * given root view and stores it in the view's field, failing if the id is missing. unbind clears
 * that field; a second call throws IllegalStateException.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OutWareHouseView_ViewBinding implements Unbinder {
  private OutWareHouseView target;

  @UiThread
  public OutWareHouseView_ViewBinding(OutWareHouseView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutWareHouseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

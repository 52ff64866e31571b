/*
 * ButterKnife binding for OutWarehouseWithRfidView. The constructor finds the navigation bar and
 * the RecyclerView in the given root view and assigns them to the view's fields, failing if either
 * id is missing or has another type. unbind clears both fields.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OutWarehouseWithRfidView_ViewBinding implements Unbinder {
  private OutWarehouseWithRfidView target;

  @UiThread
  public OutWarehouseWithRfidView_ViewBinding(OutWarehouseWithRfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRfid = Utils.findRequiredViewAsType(source, R.id.rv_rfid, "field 'mRvRfid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutWarehouseWithRfidView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRfid = null;
  }
}

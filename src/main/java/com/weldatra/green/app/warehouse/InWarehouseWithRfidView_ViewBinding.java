/*
 * Connects InWarehouseWithRfidView's navigation bar and RecyclerView fields to views found by id
 * in a source view, and clears them again on unbind. Butter Knife's findRequiredViewAsType fails
 * if either id is missing or has another type, so the layout must contain both.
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

public class InWarehouseWithRfidView_ViewBinding implements Unbinder {
  private InWarehouseWithRfidView target;

  @UiThread
  public InWarehouseWithRfidView_ViewBinding(InWarehouseWithRfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRfid = Utils.findRequiredViewAsType(source, R.id.rv_rfid, "field 'mRvRfid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InWarehouseWithRfidView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRfid = null;
  }
}

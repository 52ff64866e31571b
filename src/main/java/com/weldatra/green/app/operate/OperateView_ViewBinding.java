/*
 * Butter Knife binder for OperateView: the constructor finds the grid and navigation bar in the
 * source view and stores them in the target's fields, and unbind clears both fields and drops the
 * target.
 */
package com.weldatra.green.app.operate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OperateView_ViewBinding implements Unbinder {
  private OperateView target;

  @UiThread
  public OperateView_ViewBinding(OperateView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the expected
    // type, so both views must exist in activity_operate.
    target.mRecordListGl = Utils.findRequiredViewAsType(source, R.id.activity_operator_list_gl, "field 'mRecordListGl'", GridLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateView target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the view delegate from holding views after unbinding.
    target.mRecordListGl = null;
    target.mNavigationBar = null;
  }
}

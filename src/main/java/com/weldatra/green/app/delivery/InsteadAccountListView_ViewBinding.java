/*
 * Assigns InsteadAccountListView's navigation bar from a root view, throwing if navigationbar is
 * absent or not a NavigationBar, and unbind nulls it. unbind works once; a second call finds
 * target already null and throws IllegalStateException.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class InsteadAccountListView_ViewBinding implements Unbinder {
  private InsteadAccountListView target;

  @UiThread
  public InsteadAccountListView_ViewBinding(InsteadAccountListView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsteadAccountListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

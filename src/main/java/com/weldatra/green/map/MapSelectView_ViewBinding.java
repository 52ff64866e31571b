/*
 * Binds and unbinds MapSelectView's navigation bar field. The constructor looks up the required
 * view by id inside the given source view and casts it to NavigationBar. unbind clears both the
 * stored target and that field.
 */
package com.weldatra.green.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class MapSelectView_ViewBinding implements Unbinder {
  private MapSelectView target;

  @UiThread
  public MapSelectView_ViewBinding(MapSelectView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSelectView target = this.target;
    // A second unbind finds the target already null and fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

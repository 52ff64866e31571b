/*
 * Looks up the result view's navigation bar in the inflated layout, and nulls it on unbind.
 */
package com.weldatra.green.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class EmergencyOpenResultView_ViewBinding implements Unbinder {
  private EmergencyOpenResultView target;

  @UiThread
  public EmergencyOpenResultView_ViewBinding(EmergencyOpenResultView target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or holds another view type there.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyOpenResultView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

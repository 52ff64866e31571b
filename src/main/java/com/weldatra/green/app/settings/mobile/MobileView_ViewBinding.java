/*
 * Connects MobileView's navigation bar and number text view to views found by id in a given root
 * view, and clears both in unbind. Each lookup throws, naming the field, when the id is missing or
 * has the wrong type.
 */
package com.weldatra.green.app.settings.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class MobileView_ViewBinding implements Unbinder {
  private MobileView target;

  @UiThread
  public MobileView_ViewBinding(MobileView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileView target = this.target;
    // unbind can run only once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvMobile = null;
  }
}

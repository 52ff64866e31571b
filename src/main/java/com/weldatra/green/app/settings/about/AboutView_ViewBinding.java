/*
 * Looks up the about view's navigation bar and version text in the root view and assigns them to
 * its fields, then nulls those fields on unbind. Unbind can run only once per binding.
 */
package com.weldatra.green.app.settings.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class AboutView_ViewBinding implements Unbinder {
  private AboutView target;

  @UiThread
  public AboutView_ViewBinding(AboutView target, View source) {
    this.target = target;

    // Each lookup fails while binding if the layout has no such id or the view has another type;
    // the quoted field name is used in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutView target = this.target;
    // The first call clears target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvVersion = null;
  }
}

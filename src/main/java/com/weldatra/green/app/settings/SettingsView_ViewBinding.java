/*
 * Binds the three SettingsView widget fields to views found by id in source, and clears those
 * fields again on unbind. Each lookup fails when the view is missing or has a different type, with
 * the quoted field name used in the error. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.weldatra.green.app.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  @UiThread
  public SettingsView_ViewBinding(SettingsView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mGlivClearCache = Utils.findRequiredViewAsType(source, R.id.gliv_clear_cache, "field 'mGlivClearCache'", GroupListItemAccessoryView.class);
    target.mGlivBoxState = Utils.findRequiredViewAsType(source, R.id.gliv_box_state, "field 'mGlivBoxState'", GroupListItemAccessoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind hit the exception above
    // rather than clearing the fields twice.
    this.target = null;

    target.mNavigationBar = null;
    target.mGlivClearCache = null;
    target.mGlivBoxState = null;
  }
}

/*
 * Binds ProtocolView's navigation bar field to its view in the given root when constructed and
 * clears it in unbind, which may run once; a second call throws IllegalStateException because the
 * target reference is already null.
 */
package com.weldatra.green.app.settings.protocol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ProtocolView_ViewBinding implements Unbinder {
  private ProtocolView target;

  @UiThread
  public ProtocolView_ViewBinding(ProtocolView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

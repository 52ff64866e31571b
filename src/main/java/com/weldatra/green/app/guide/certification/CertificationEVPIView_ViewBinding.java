/*
 * Binds only the navigation bar into CertificationEVPIView and nulls it on unbind. A missing or
 * wrong-typed id makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.weldatra.green.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CertificationEVPIView_ViewBinding implements Unbinder {
  private CertificationEVPIView target;

  @UiThread
  public CertificationEVPIView_ViewBinding(CertificationEVPIView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationEVPIView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}

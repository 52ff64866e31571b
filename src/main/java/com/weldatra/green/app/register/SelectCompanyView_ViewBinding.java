/*
 * Assigns SelectCompanyView's navigation bar and company field from the root view by id, throwing
 * if either is missing or of another type. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time. The list view is not part of this binding.
 */
package com.weldatra.green.app.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class SelectCompanyView_ViewBinding implements Unbinder {
  private SelectCompanyView target;

  @UiThread
  public SelectCompanyView_ViewBinding(SelectCompanyView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCompanyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtCompany = null;
  }
}

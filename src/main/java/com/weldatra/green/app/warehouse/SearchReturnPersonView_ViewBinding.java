/*
 * Binds SearchReturnPersonView's navigation bar and mobile-number field from a source view, and
 * nulls both fields on unbind.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class SearchReturnPersonView_ViewBinding implements Unbinder {
  private SearchReturnPersonView target;

  @UiThread
  public SearchReturnPersonView_ViewBinding(SearchReturnPersonView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // Throws, naming field 'mMobile', if the id is missing or the view is not an EditText.
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_return_mobile, "field 'mMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchReturnPersonView target = this.target;
    // Unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mMobile = null;
  }
}

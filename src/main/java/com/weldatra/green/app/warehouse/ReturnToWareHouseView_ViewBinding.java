/*
 * Binds ReturnToWareHouseView's navigation bar and returner-name text view from a source view, and
 * clears both fields again on unbind.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ReturnToWareHouseView_ViewBinding implements Unbinder {
  private ReturnToWareHouseView target;

  @UiThread
  public ReturnToWareHouseView_ViewBinding(ReturnToWareHouseView target, View source) {
    this.target = target;

    // The quoted field name is used in the error that is raised if the id is missing or the view
    // has another type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTextPersonName = Utils.findRequiredViewAsType(source, R.id.text_return_person, "field 'mTextPersonName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnToWareHouseView target = this.target;
    // Unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTextPersonName = null;
  }
}

/*
 * Looks up the reason view's navigation bar and input field in the inflated layout, and nulls both
 * on unbind.
 */
package com.weldatra.green.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class EmergencyReasonView_ViewBinding implements Unbinder {
  private EmergencyReasonView target;

  @UiThread
  public EmergencyReasonView_ViewBinding(EmergencyReasonView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // A missing id or a view of another type throws at bind time, and the message names the field.
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other_question, "field 'mEtOther'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyReasonView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtOther = null;
  }
}

/*
 * Butter Knife view binding for AddChildAccountView. The constructor finds each field's view by id
 * in the source view and casts it to the field type; a missing id or wrong type raises an
 * exception there. unbind nulls every field so the delegate drops its view references.
 */
package com.weldatra.green.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class AddChildAccountView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes each binding instance single-use.
   */
  private AddChildAccountView target;

  @UiThread
  public AddChildAccountView_ViewBinding(AddChildAccountView target, View source) {
    this.target = target;

    // Each field name string appears only in the error message when lookup or cast fails.
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.et_add_mobile, "field 'mEditTextMobile'", EditText.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.et_add_name, "field 'mEditTextName'", EditText.class);
    target.mEditTextMsg = Utils.findRequiredViewAsType(source, R.id.et_add_verification_code, "field 'mEditTextMsg'", EditText.class);
    target.mEditTextPlace = Utils.findRequiredViewAsType(source, R.id.et_add_net_place, "field 'mEditTextPlace'", EditText.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_add_confirm, "field 'mButton'", Button.class);
    target.mBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'mBtnVerification'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildAccountView target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMobile = null;
    target.mEditTextName = null;
    target.mEditTextMsg = null;
    target.mEditTextPlace = null;
    target.mNavigationBar = null;
    target.mButton = null;
    target.mBtnVerification = null;
  }
}

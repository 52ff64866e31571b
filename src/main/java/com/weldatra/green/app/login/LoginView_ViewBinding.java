/*
 * Assigns LoginView's six widget fields from the inflated root by id, and nulls them again on
 * unbind. Utils.findRequiredViewAsType throws when a view is absent or has a different type, so
 * the layout must contain all six ids.
 */
package com.weldatra.green.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {
    // Keeps the target so unbind can clear exactly these fields later.
    this.target = target;

    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'mBtnVerification'", Button.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partial unbind cannot be repeated.
    this.target = null;

    target.mEtMobile = null;
    target.mEtVerificationCode = null;
    target.mTvAgreement = null;
    target.mBtnVerification = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
  }
}

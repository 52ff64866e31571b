/*
 * Binds RegisterView's eight widget fields to views found by id in the given root view, and clears
 * them again on unbind. The constructor uses findRequiredViewAsType, which throws if a view is
 * missing or of another type and names the field in its message. unbind may run only once: it
 * drops the target first, and a second call throws IllegalStateException.
 */
package com.weldatra.green.app.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class RegisterView_ViewBinding implements Unbinder {
  private RegisterView target;

  @UiThread
  public RegisterView_ViewBinding(RegisterView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_user_nickname, "field 'mEtNickname'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_user_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_register_verification_code, "field 'mEtVerifyCode'", EditText.class);
    target.mBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'mBtnVerification'", Button.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtOrgnization = Utils.findRequiredViewAsType(source, R.id.et_orgnization, "field 'mEtOrgnization'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterView target = this.target;
    // Clearing target before the fields makes any later unbind fail at once rather than null the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the RegisterView.
    target.mNavigationBar = null;
    target.mEtNickname = null;
    target.mEtMobile = null;
    target.mEtVerifyCode = null;
    target.mBtnVerification = null;
    target.mBtnRegister = null;
    target.mEtCompany = null;
    target.mEtOrgnization = null;
  }
}

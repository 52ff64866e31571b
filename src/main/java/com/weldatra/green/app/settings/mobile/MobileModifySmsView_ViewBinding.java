/*
 * Connects MobileModifySmsView's five widget fields to views found by id in a given root view, and
 * clears them again in unbind. The constructor looks up each view with findRequiredViewAsType,
 * which throws if an id is missing or has another type. The error message names the field.
 */
package com.weldatra.green.app.settings.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class MobileModifySmsView_ViewBinding implements Unbinder {
  private MobileModifySmsView target;

  @UiThread
  public MobileModifySmsView_ViewBinding(MobileModifySmsView target, View source) {
    // The target is kept so that unbind can null out the same fields later.
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.mobile_modify_sms_et, "field 'mSmsEt'", EditText.class);
    target.mSmsBtn = Utils.findRequiredViewAsType(source, R.id.mobile_modify_sms_btn, "field 'mSmsBtn'", Button.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.mobile_modify_confirm_btn, "field 'mConfirmBtn'", Button.class);
    target.mSmsAgreementTv = Utils.findRequiredViewAsType(source, R.id.mobile_modify_sms_agreement_tv, "field 'mSmsAgreementTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileModifySmsView target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mSmsEt = null;
    target.mSmsBtn = null;
    target.mConfirmBtn = null;
    target.mSmsAgreementTv = null;
  }
}

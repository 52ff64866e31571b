/*
 * Connects the seven views of the SMS-code alert layout to the fields of a
 * MoonBoxAlertSmsCodeDialog, and later clears those fields. The constructor finds each view by id
 * in the given source view and casts it to the field's type. unbind() undoes the binding exactly
 * once. Calls must run in the order bind, then unbind: a second unbind finds target already null
 * and throws.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;
import com.weldatra.green.view.verificationcode.VerificationCodeView;

public class MoonBoxAlertSmsCodeDialog_ViewBinding implements Unbinder {
  private MoonBoxAlertSmsCodeDialog target;

  @UiThread
  public MoonBoxAlertSmsCodeDialog_ViewBinding(MoonBoxAlertSmsCodeDialog target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is missing or the view has a
    // different class, so a layout mismatch fails at bind time. The quoted field name identifies
    // the field in that error.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_alert_close, "field 'mIvClose'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_content_tv, "field 'mContentTv'", TextView.class);
    target.mSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_btn, "field 'mSmsCodeBtn'", Button.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_user_agreement_tv, "field 'mUserAgreementTv'", TextView.class);
    target.mPrivacyPolicyTv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_privacy_policy_tv, "field 'mPrivacyPolicyTv'", TextView.class);
    target.mSmsCodeIcv = Utils.findRequiredViewAsType(source, R.id.dialog_moonbox_alert_sms_code_icv, "field 'mSmsCodeIcv'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxAlertSmsCodeDialog target = this.target;
    // Copying target to a local and then nulling the field makes unbind one-shot; any later call
    // stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mSmsCodeBtn = null;
    target.mUserAgreementTv = null;
    target.mPrivacyPolicyTv = null;
    target.mSmsCodeIcv = null;
  }
}

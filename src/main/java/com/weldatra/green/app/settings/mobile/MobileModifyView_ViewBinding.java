/*
 * Connects MobileModifyView's seven widget fields to views found by id in a given root view, and
 * nulls them all again in unbind. Each lookup uses findRequiredViewAsType, which throws, naming
 * the field, when an id is absent or has the wrong type. Because of that, the screen fails fast
 * rather than leaving a null widget.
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

public class MobileModifyView_ViewBinding implements Unbinder {
  private MobileModifyView target;

  @UiThread
  public MobileModifyView_ViewBinding(MobileModifyView target, View source) {
    // The target is kept only so that unbind can clear the same fields.
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.mobile_modify_id_card_et, "field 'mIdCardEt'", EditText.class);
    target.mPhoneNoEt = Utils.findRequiredViewAsType(source, R.id.mobile_modify_phone_no_et, "field 'mPhoneNoEt'", EditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.mobile_modify_next_btn, "field 'mNextBtn'", Button.class);
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.mobile_modify_agreement_tv, "field 'mAgreementTv'", TextView.class);
    // Both policy text views must exist in the layout, because initWidget changes their paint
    // flags.
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.activity_mobile_modify_user_agreement_tv, "field 'mUserAgreementTv'", TextView.class);
    target.mPrivacyPolicyTv = Utils.findRequiredViewAsType(source, R.id.activity_mobile_modify_privacy_policy_tv, "field 'mPrivacyPolicyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileModifyView target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mIdCardEt = null;
    target.mPhoneNoEt = null;
    target.mNextBtn = null;
    target.mAgreementTv = null;
    target.mUserAgreementTv = null;
    target.mPrivacyPolicyTv = null;
  }
}

/*
 * Binds the eight view fields of a WithdrawView from a root view and clears them again. Each
 * lookup throws an exception naming the field if its id is missing or the view has another type,
 * so a layout that lacks one of these ids cannot be bound. unbind nulls the same eight fields and
 * may be called only once.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WithdrawView_ViewBinding implements Unbinder {
  private WithdrawView target;

  @UiThread
  public WithdrawView_ViewBinding(WithdrawView target, View source) {
    // Remembered so that unbind can find the fields; unbind nulls it to mark the binding as used
    // up.
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mWithdrawAgreementTv = Utils.findRequiredViewAsType(source, R.id.withdraw_agreement_tv, "field 'mWithdrawAgreementTv'", TextView.class);
    target.mCashAllTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_all_tv, "field 'mCashAllTv'", TextView.class);
    target.mAllMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_all_money_tv, "field 'mAllMoneyTv'", TextView.class);
    target.mTypeMoneyEt = Utils.findRequiredViewAsType(source, R.id.withdraw_type_money_et, "field 'mTypeMoneyEt'", EditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmBtn'", Button.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.withdraw_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNamtTv = Utils.findRequiredViewAsType(source, R.id.withdraw_name_tv, "field 'mNamtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawView target = this.target;
    // Throws on a repeated call, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so any WithdrawView code that runs afterwards
    // sees null views.
    target.mNavigationBar = null;
    target.mWithdrawAgreementTv = null;
    target.mCashAllTv = null;
    target.mAllMoneyTv = null;
    target.mTypeMoneyEt = null;
    target.mConfirmBtn = null;
    target.mIconIv = null;
    target.mNamtTv = null;
  }
}

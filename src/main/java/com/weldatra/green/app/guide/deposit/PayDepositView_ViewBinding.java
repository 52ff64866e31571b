/*
 * Looks up the five views of PayDepositView in the root view and stores them in its fields. The
 * views are the navigation bar, amount text, pay button, list and agreement text. Each lookup
 * fails if its id is missing or has another type. unbind nulls them all and drops the target, so
 * calling unbind twice throws.
 */
package com.weldatra.green.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class PayDepositView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as cleared.
   */
  private PayDepositView target;

  @UiThread
  public PayDepositView_ViewBinding(PayDepositView target, View source) {
    this.target = target;

    // The layout must contain every id with a matching view type, otherwise Butter Knife throws
    // while binding.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvDepositValue = Utils.findRequiredViewAsType(source, R.id.tv_deposit_value, "field 'mTvDepositValue'", TextView.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_pay_deposit_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDepositView target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvDepositValue = null;
    target.mBtnPay = null;
    target.mRecyclerView = null;
    target.mTvAgreement = null;
  }
}

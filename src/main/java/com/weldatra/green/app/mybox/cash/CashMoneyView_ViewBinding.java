/*
 * Wires the three widget fields of a CashMoneyView to views found by id in a source view, and sets
 * them back to null on unbind.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CashMoneyView_ViewBinding implements Unbinder {
  private CashMoneyView target;

  @UiThread
  public CashMoneyView_ViewBinding(CashMoneyView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or the view found has another
    // type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBtnCashMoney = Utils.findRequiredViewAsType(source, R.id.btn_cash_money, "field 'mBtnCashMoney'", Button.class);
    target.mTvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashMoneyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mNavigationBar = null;
    target.mBtnCashMoney = null;
    target.mTvCashMoney = null;
  }
}

/*
 * Binds the six view fields of a WithdrawResultView from a root view and clears them again. The
 * constructor looks each view up by id and fails if one is missing or has the wrong type. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WithdrawResultView_ViewBinding implements Unbinder {
  private WithdrawResultView target;

  @UiThread
  public WithdrawResultView_ViewBinding(WithdrawResultView target, View source) {
    // Kept so that unbind knows which object to clear; unbind nulls it so that a second call can
    // be detected.
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mMoblieTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_moblie_tv, "field 'mMoblieTv'", TextView.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_order_id_tv, "field 'mOrderIdTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.withdraw_result_date_tv, "field 'mDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawResultView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBtnSure = null;
    target.mMoblieTv = null;
    target.mOrderIdTv = null;
    target.mMoneyTv = null;
    target.mDateTv = null;
  }
}

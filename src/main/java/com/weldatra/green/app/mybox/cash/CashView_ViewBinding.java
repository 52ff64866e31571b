/*
 * Connects the fields of a CashView to views found by id in a layout, and clears them again on
 * unbind. The constructor fails with an exception naming the field if a view is missing or has the
 * wrong type.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.view.LastInputEditText;

public class CashView_ViewBinding implements Unbinder {
  /**
   * The delegate being bound. It is null after unbind, which marks the binding as cleared.
   */
  private CashView target;

  @UiThread
  public CashView_ViewBinding(CashView target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the field's type. The quoted
    // text names the field in the error message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_cash_confirm, "field 'mBtnConfirm'", AlphaButton.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'mTvStation'", TextView.class);
    target.mEtCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'mEtCashNum'", LastInputEditText.class);
    // mLLNetStation is a plain View, so it is looked up without a type cast.
    target.mLLNetStation = Utils.findRequiredView(source, R.id.ll_net_station, "field 'mLLNetStation'");
    target.mTvRecently = Utils.findRequiredViewAsType(source, R.id.tv_recently, "field 'mTvRecently'", TextView.class);
    target.mBoxCountTv = Utils.findRequiredViewAsType(source, R.id.cash_box_count_tv, "field 'mBoxCountTv'", TextView.class);
    target.mCashCountTv = Utils.findRequiredViewAsType(source, R.id.cash_cash_count_tv, "field 'mCashCountTv'", TextView.class);
    target.mMinusBtn = Utils.findRequiredViewAsType(source, R.id.cash_minus_btn, "field 'mMinusBtn'", Button.class);
    target.mPlusBtn = Utils.findRequiredViewAsType(source, R.id.cash_plus_btn, "field 'mPlusBtn'", Button.class);
    target.mRealMoneyTv = Utils.findRequiredViewAsType(source, R.id.cash_money_tv, "field 'mRealMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashView target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the delegate keeps no references to the layout's views.
    // Using any of them afterwards fails with a NullPointerException.
    target.mNavigationBar = null;
    target.mTvAgreement = null;
    target.mBtnConfirm = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mTvStation = null;
    target.mEtCashNum = null;
    target.mLLNetStation = null;
    target.mTvRecently = null;
    target.mBoxCountTv = null;
    target.mCashCountTv = null;
    target.mMinusBtn = null;
    target.mPlusBtn = null;
    target.mRealMoneyTv = null;
  }
}

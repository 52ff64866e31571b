/*
 * Binds the seven widget fields of a CashQrCodeView to views found by id in a source view, and
 * sets them all back to null on unbind so the view keeps no references to them.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CashQrCodeView_ViewBinding implements Unbinder {
  private CashQrCodeView target;

  @UiThread
  public CashQrCodeView_ViewBinding(CashQrCodeView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or the view found is not of the
    // requested type, so the layout must contain all seven.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.cash_qr_code_tv_time, "field 'mTvTime'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.cash_qr_code_iv_qr, "field 'mImageView'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.cash_qr_tv_name, "field 'mTvName'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.cash_qr_tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.cash_qr_code_tv_amt, "field 'mTvMoney'", TextView.class);
    target.mTvBoxNumber = Utils.findRequiredViewAsType(source, R.id.cash_qr_tv_box_number, "field 'mTvBoxNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the member is
    // nulled.
    CashQrCodeView target = this.target;
    // Unbind may run only once; the target reference doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvTime = null;
    target.mImageView = null;
    target.mTvName = null;
    target.mTvBankNumber = null;
    target.mTvMoney = null;
    target.mTvBoxNumber = null;
  }
}

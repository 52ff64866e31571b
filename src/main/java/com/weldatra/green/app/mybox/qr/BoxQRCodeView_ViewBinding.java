/*
 * Connects a BoxQRCodeView to its layout with ButterKnife. The constructor finds fourteen views
 * inside source by resource ID and writes them straight into the view's fields, and unbind later
 * sets the same fields back to null. The two calls pair up once per instance, because unbind
 * throws if the binding has already been cleared.
 */
package com.weldatra.green.app.mybox.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class BoxQRCodeView_ViewBinding implements Unbinder {
  /**
   * Holds the view only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private BoxQRCodeView target;

  @UiThread
  public BoxQRCodeView_ViewBinding(BoxQRCodeView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the ID or the view there has
    // another type, so the layout must contain every one of these IDs.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mImageViewQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mImageViewQrCode'", ImageView.class);
    // Both stubs are bound as ViewStub objects; nothing is inflated here.
    target.mViewStubTransfering = Utils.findRequiredViewAsType(source, R.id.viewstub_mybox_transfering, "field 'mViewStubTransfering'", ViewStub.class);
    target.mViewStubAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.viewstub_mybox_already_transfer, "field 'mViewStubAlreadyTransfer'", ViewStub.class);
    target.mBtnScanTransferBox = Utils.findRequiredViewAsType(source, R.id.btn_scan_transfer_box, "field 'mBtnScanTransferBox'", Button.class);
    target.mTvTransferAgreement = Utils.findRequiredViewAsType(source, R.id.tv_transfer_agreement, "field 'mTvTransferAgreement'", TextView.class);
    target.mTvBoxNumber = Utils.findRequiredViewAsType(source, R.id.tv_box_number, "field 'mTvBoxNumber'", TextView.class);
    target.mTvGetAgain = Utils.findRequiredViewAsType(source, R.id.tv_get_again, "field 'mTvGetAgain'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mImageHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.box_qrcode_total_amount_tv, "field 'mTotalAmountTv'", TextView.class);
    // Although named like a text view, this field is looked up as a Button, so the view with this
    // ID must be a Button.
    target.mCashTv = Utils.findRequiredViewAsType(source, R.id.box_qrcode_cash_btn, "field 'mCashTv'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxQRCodeView target = this.target;
    // Clearing this.target before touching the fields makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the view stops holding its layout
    // views.
    target.mNavigationBar = null;
    target.mImageViewQrCode = null;
    target.mViewStubTransfering = null;
    target.mViewStubAlreadyTransfer = null;
    target.mBtnScanTransferBox = null;
    target.mTvTransferAgreement = null;
    target.mTvBoxNumber = null;
    target.mTvGetAgain = null;
    target.mTvTips = null;
    target.mImageHead = null;
    target.mTvName = null;
    target.mTvExpressCompany = null;
    target.mTotalAmountTv = null;
    target.mCashTv = null;
  }
}

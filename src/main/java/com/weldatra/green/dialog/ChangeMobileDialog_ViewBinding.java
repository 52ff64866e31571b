/*
 * Binds the two input fields and the verify button of the change-mobile dialog by id, and routes
 * clicks on the verify button and the cancel view to the dialog's onClick. The clicked views are
 * kept in fields so that unbind can detach their listeners. unbind clears everything, and a second
 * call throws.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.green.R;

public class ChangeMobileDialog_ViewBinding implements Unbinder {
  private ChangeMobileDialog target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View verifyCodeView;

  private View cancelView;

  @UiThread
  public ChangeMobileDialog_ViewBinding(final ChangeMobileDialog target, View source) {
    this.target = target;

    View view;
    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mEtIdNo'", EditText.class);
    target.mEtNewMobileNo = Utils.findRequiredViewAsType(source, R.id.et_new_mobile_no, "field 'mEtNewMobileNo'", EditText.class);
    // Looked up as a plain view first, so the same view can both fill the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.abtn_change_mobile_verify_code, "field 'mAbtnVerifyCode' and method 'onClick'");
    target.mAbtnVerifyCode = Utils.castView(view, R.id.abtn_change_mobile_verify_code, "field 'mAbtnVerifyCode'", AlphaButton.class);
    verifyCodeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which then
    // forwards the click to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_change_mobile_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtIdNo = null;
    target.mEtNewMobileNo = null;
    target.mAbtnVerifyCode = null;

    // Listeners are removed so the views no longer call into the dialog after unbind.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Binds the emergency form's navigation bar, four EditText fields and commit button from the root
 * view on construction, and nulls them on unbind. Each instance binds one target and can be
 * unbound once.
 */
package com.weldatra.green.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class EmergencyInputInfoView_ViewBinding implements Unbinder {
  private EmergencyInputInfoView target;

  @UiThread
  public EmergencyInputInfoView_ViewBinding(EmergencyInputInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name appears in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtSenderName = Utils.findRequiredViewAsType(source, R.id.et_sender_name, "field 'mEtSenderName'", EditText.class);
    target.mEtSenderMobile = Utils.findRequiredViewAsType(source, R.id.et_sender_mobile, "field 'mEtSenderMobile'", EditText.class);
    target.mEtReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'mEtReceiverName'", EditText.class);
    target.mEtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'mEtReceiverMobile'", EditText.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyInputInfoView target = this.target;
    // Clearing target before the fields means any later unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the form's references to the bound views.
    target.mNavigationBar = null;
    target.mEtSenderName = null;
    target.mEtSenderMobile = null;
    target.mEtReceiverName = null;
    target.mEtReceiverMobile = null;
    target.mBtnCommit = null;
  }
}

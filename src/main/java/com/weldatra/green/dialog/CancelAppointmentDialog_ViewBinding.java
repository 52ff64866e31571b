/*
 * Binds the web container FrameLayout and the dismiss Button of the cancel-appointment dialog by
 * id, and nulls them on unbind.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class CancelAppointmentDialog_ViewBinding implements Unbinder {
  private CancelAppointmentDialog target;

  @UiThread
  public CancelAppointmentDialog_ViewBinding(CancelAppointmentDialog target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or if the view found has a different type.
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
    target.mBtnKnown = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_appointment_btn_known, "field 'mBtnKnown'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAppointmentDialog target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContainer = null;
    target.mBtnKnown = null;
  }
}

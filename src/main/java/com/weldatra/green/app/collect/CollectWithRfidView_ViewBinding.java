/*
 * Copies three widgets from an inflated view tree into the fields of a CollectWithRfidView, and
 * clears them again on unbind. The constructor looks up each widget by id and expected type and
 * fails if it is absent or of another type. The error message names the field. The binding holds
 * the target until unbind, which may run only once.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CollectWithRfidView_ViewBinding implements Unbinder {
  private CollectWithRfidView target;

  @UiThread
  public CollectWithRfidView_ViewBinding(CollectWithRfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'mEtReceiverMobile'", EditText.class);
    target.mChecBoxName = Utils.findRequiredViewAsType(source, R.id.chechbox_name, "field 'mChecBoxName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectWithRfidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a repeated unbind hits the null check
    // above and throws.
    this.target = null;

    target.mNavigationBar = null;
    target.mEtReceiverMobile = null;
    target.mChecBoxName = null;
  }
}

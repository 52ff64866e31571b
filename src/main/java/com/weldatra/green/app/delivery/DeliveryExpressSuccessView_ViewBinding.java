/*
 * ButterKnife binding that copies the success screen's button and navigation bar from the inflated
 * root into the view's fields, and clears them again on unbind. findRequiredViewAsType throws if
 * either id is missing or the view has a different type.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DeliveryExpressSuccessView_ViewBinding implements Unbinder {

  private DeliveryExpressSuccessView target;

  @UiThread
  public DeliveryExpressSuccessView_ViewBinding(DeliveryExpressSuccessView target, View source) {
    this.target = target;

    target.mSuccessBtn = Utils.findRequiredViewAsType(source, R.id.delivery_express_success_btn, "field 'mSuccessBtn'", Button.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryExpressSuccessView target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessBtn = null;
    target.mNavigationBar = null;
  }
}

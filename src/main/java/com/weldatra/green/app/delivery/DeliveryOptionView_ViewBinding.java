/*
 * ButterKnife binding that fills the option view's navigation bar and two option rows from the
 * inflated root and nulls those three fields on unbind. findRequiredViewAsType throws if any id is
 * missing or its view has a different type.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DeliveryOptionView_ViewBinding implements Unbinder {

  private DeliveryOptionView target;

  @UiThread
  public DeliveryOptionView_ViewBinding(DeliveryOptionView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mDirectlyLl = Utils.findRequiredViewAsType(source, R.id.delivery_option_directly_ll, "field 'mDirectlyLl'", LinearLayout.class);
    target.mInsteadLl = Utils.findRequiredViewAsType(source, R.id.delivery_option_instead_ll, "field 'mInsteadLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryOptionView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mDirectlyLl = null;
    target.mInsteadLl = null;
  }
}

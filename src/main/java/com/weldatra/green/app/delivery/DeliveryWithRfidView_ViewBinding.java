/*
 * Fills DeliveryWithRfidView's navigation bar and RecyclerView fields from a root view and clears
 * both on unbind. Each lookup throws if the id is missing or the view is of another type. unbind
 * may run only once, since it nulls target first and throws on a second call.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DeliveryWithRfidView_ViewBinding implements Unbinder {
  private DeliveryWithRfidView target;

  @UiThread
  public DeliveryWithRfidView_ViewBinding(DeliveryWithRfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRfid = Utils.findRequiredViewAsType(source, R.id.rv_rfid, "field 'mRvRfid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryWithRfidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRfid = null;
  }
}

/*
 * Connects OrderRecordsView's two annotated fields to views of the inflated layout and clears them
 * again on unbind.
 */
package com.weldatra.green.app.order.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OrderRecordsView_ViewBinding implements Unbinder {
  private OrderRecordsView target;

  @UiThread
  public OrderRecordsView_ViewBinding(OrderRecordsView target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it, failing with the quoted
    // field name if the view is missing.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvCurDate = Utils.findRequiredViewAsType(source, R.id.tv_cur_date, "field 'mTvCurDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordsView target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvCurDate = null;
  }
}

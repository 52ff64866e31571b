/*
 * Connects DeliveryRecordDetailView's three view fields to the layout and clears them again. The
 * constructor looks up each view by id in source and casts it to the field's type. unbind nulls
 * the fields and drops the target.
 */
package com.weldatra.green.app.record.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DeliveryRecordDetailView_ViewBinding implements Unbinder {
  private DeliveryRecordDetailView target;

  @UiThread
  public DeliveryRecordDetailView_ViewBinding(DeliveryRecordDetailView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRvRecord'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryRecordDetailView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the view's swipeRefreshLayout null checks skip the spinner.
    target.mNavigationBar = null;
    target.mRvRecord = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Binds ReportRepairRecordView's navigation bar, RecyclerView and SwipeRefreshLayout fields to the
 * views with matching ids and nulls them on unbind. Each lookup fails through
 * Utils.findRequiredViewAsType if the view is missing or of another type. Because the target is
 * cleared first, a second unbind throws IllegalStateException.
 */
package com.weldatra.green.app.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ReportRepairRecordView_ViewBinding implements Unbinder {
  private ReportRepairRecordView target;

  @UiThread
  public ReportRepairRecordView_ViewBinding(ReportRepairRecordView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRepairRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this runs the view's swipeRefreshLayout is null, which is the case addDatas and
    // loadFailed check for.
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Links CollectRecordView's navigation bar, record list and refresh layout to views found in the
 * given root, and later clears them. Each lookup needs a view with that id and type or it fails.
 * unbind nulls the three fields and the target, and throws IllegalStateException if called twice.
 */
package com.weldatra.green.app.record.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CollectRecordView_ViewBinding implements Unbinder {
  private CollectRecordView target;

  @UiThread
  public CollectRecordView_ViewBinding(CollectRecordView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // This list is looked up under rv_record, not rv_record_list as on the detail screen.
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRecord = null;
    target.swipeRefreshLayout = null;
  }
}

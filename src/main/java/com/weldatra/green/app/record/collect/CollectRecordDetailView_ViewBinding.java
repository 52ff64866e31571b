/*
 * Links CollectRecordDetailView's three annotated fields to views in the given root, and later
 * clears them. The constructor looks up each view by id and type and fails if any is missing or of
 * another type. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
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

public class CollectRecordDetailView_ViewBinding implements Unbinder {
  private CollectRecordDetailView target;

  @UiThread
  public CollectRecordDetailView_ViewBinding(CollectRecordDetailView target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRvRecord'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRecordDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRvRecord = null;
    target.swipeRefreshLayout = null;
  }
}

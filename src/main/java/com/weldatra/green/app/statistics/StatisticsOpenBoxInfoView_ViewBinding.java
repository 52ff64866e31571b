/*
 * Connects a StatisticsOpenBoxInfoView to its inflated layout. The constructor finds the
 * navigation bar, the RecyclerView and the two count TextViews by id in source and assigns them to
 * the view's fields; unbind releases them.
 */
package com.weldatra.green.app.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class StatisticsOpenBoxInfoView_ViewBinding implements Unbinder {
  private StatisticsOpenBoxInfoView target;

  @UiThread
  public StatisticsOpenBoxInfoView_ViewBinding(StatisticsOpenBoxInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or has another type, so the
    // layout must contain all four views.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'mRv'", RecyclerView.class);
    target.mTvAllOpenNum = Utils.findRequiredViewAsType(source, R.id.tv_all_open_num, "field 'mTvAllOpenNum'", TextView.class);
    target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_open_num, "field 'mTvStoreNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsOpenBoxInfoView target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvAllOpenNum = null;
    target.mTvStoreNum = null;
  }
}

/*
 * Connects a StatisticsView to its inflated layout: it finds the navigation bar, list and count
 * view by id in source and stores them in its fields, and unbind nulls them again. A view that is
 * missing or of another type makes the constructor fail, naming the field in the error.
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

public class StatisticsView_ViewBinding implements Unbinder {
  private StatisticsView target;

  @UiThread
  public StatisticsView_ViewBinding(StatisticsView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'mRv'", RecyclerView.class);
    target.mTvOrgnizationNum = Utils.findRequiredViewAsType(source, R.id.tv_orgnization_num, "field 'mTvOrgnizationNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsView target = this.target;
    // target is cleared first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvOrgnizationNum = null;
  }
}

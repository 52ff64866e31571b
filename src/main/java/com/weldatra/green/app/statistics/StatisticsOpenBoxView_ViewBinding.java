/*
 * Connects a StatisticsOpenBoxView to its inflated layout. It finds the navigation bar,
 * RecyclerView and organization-count TextView by id and assigns them to the view's fields; unbind
 * sets them back to null.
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

public class StatisticsOpenBoxView_ViewBinding implements Unbinder {
  private StatisticsOpenBoxView target;

  @UiThread
  public StatisticsOpenBoxView_ViewBinding(StatisticsOpenBoxView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or belongs to a view of another type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'mRv'", RecyclerView.class);
    target.mTvOrgnizationNum = Utils.findRequiredViewAsType(source, R.id.tv_orgnization_num, "field 'mTvOrgnizationNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsOpenBoxView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvOrgnizationNum = null;
  }
}

/*
 * Connects a StatisticsProductInfoView to its inflated layout. The constructor finds each view by
 * id inside source, checks its type and stores it in the matching field, and unbind later sets
 * those fields back to null. The quoted field names are used only in the error raised when a view
 * is missing or of another type.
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

public class StatisticsProductInfoView_ViewBinding implements Unbinder {
  private StatisticsProductInfoView target;

  /**
   * Must run after the layout is inflated, since every id has to be found inside source.
   */
  @UiThread
  public StatisticsProductInfoView_ViewBinding(StatisticsProductInfoView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics_product, "field 'mRv'", RecyclerView.class);
    target.mTvAllStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_all_store_num, "field 'mTvAllStoreNum'", TextView.class);
    target.mTvAllRemainStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_all_remain_store_num, "field 'mTvAllRemainStoreNum'", TextView.class);
    target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mTvStoreNum'", TextView.class);
    target.mTvRemainStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_store_num, "field 'mTvRemainStoreNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsProductInfoView target = this.target;
    // target is cleared before the fields are nulled, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvAllStoreNum = null;
    target.mTvAllRemainStoreNum = null;
    target.mTvStoreNum = null;
    target.mTvRemainStoreNum = null;
  }
}

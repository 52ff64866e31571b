/*
 * Binds BatchManageView's widget fields to the views under the given root and clears them again.
 * The constructor looks up each view by id and type and fails, naming the field, if one is missing
 * or of another type. unbind nulls the target's fields and this binding's own reference to the
 * target.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class BatchManageView_ViewBinding implements Unbinder {
  private BatchManageView target;

  @UiThread
  public BatchManageView_ViewBinding(BatchManageView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'mTvBoxNum'", TextView.class);
    target.mBtnAddBox = Utils.findRequiredViewAsType(source, R.id.btn_add_box_num, "field 'mBtnAddBox'", Button.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNum'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchManageView target = this.target;
    // target is nulled just below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvBoxNum = null;
    target.mBtnAddBox = null;
    target.mTvTotalNum = null;
    target.mRvGoods = null;
  }
}

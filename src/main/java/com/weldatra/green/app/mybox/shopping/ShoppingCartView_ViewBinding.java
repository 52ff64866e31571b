/*
 * Connects ShoppingCartView's annotated fields to views found by id in the given root view, and
 * later releases them. The constructor looks up each view, checks its type and assigns it to the
 * matching field; unbind sets all of them, and the stored target, back to null. Each binding can
 * be unbound only once.
 */
package com.weldatra.green.app.mybox.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ShoppingCartView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; null once unbind has run.
   */
  private ShoppingCartView target;

  @UiThread
  public ShoppingCartView_ViewBinding(ShoppingCartView target, View source) {
    this.target = target;

    // Butter Knife's lookup fails with an error naming the field when the id is absent or the view
    // has another type; the string supplies that name.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNumber'", TextView.class);
    target.mBtnSettlementNumbers = Utils.findRequiredViewAsType(source, R.id.btn_settlement_numbers, "field 'mBtnSettlementNumbers'", AlphaButton.class);
    target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'mTvStation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvRecently = Utils.findRequiredViewAsType(source, R.id.tv_recently, "field 'mTvRecently'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartView target = this.target;
    // A second unbind fails here, as the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the object counts as unbound from here on.
    this.target = null;

    target.mNavigationBar = null;
    target.mXRecyclerView = null;
    target.mTvTotalMoney = null;
    target.mTvTotalNumber = null;
    target.mBtnSettlementNumbers = null;
    target.mTvStation = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mTvRecently = null;
  }
}

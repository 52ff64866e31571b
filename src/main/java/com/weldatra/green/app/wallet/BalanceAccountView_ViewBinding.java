/*
 * Wires the view delegate's @BindView fields to views found by id under the given root, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type makes
 * the constructor fail with a message naming the field.
 */
package com.weldatra.green.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class BalanceAccountView_ViewBinding implements Unbinder {
  private BalanceAccountView target;

  @UiThread
  public BalanceAccountView_ViewBinding(BalanceAccountView target, View source) {
    this.target = target;

    // Only the five annotated fields are set here; the record icon and the adapter are created by
    // the view itself.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mWithDrawTv = Utils.findRequiredViewAsType(source, R.id.main_balance_account_withdraw_tv, "field 'mWithDrawTv'", TextView.class);
    target.mTotalBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_account_total_balance_tv, "field 'mTotalBalanceTv'", TextView.class);
    target.mAccountInfoTv = Utils.findRequiredViewAsType(source, R.id.balance_account_info_tv, "field 'mAccountInfoTv'", TextView.class);
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.balance_account_record_rv, "field 'mRecordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceAccountView target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mWithDrawTv = null;
    target.mTotalBalanceTv = null;
    target.mAccountInfoTv = null;
    target.mRecordRv = null;
  }
}

/*
 * Binds the two fields of WithdrawAccountView to views in the inflated layout by id and clears
 * them on unbind. The constructor fails at once through Butter Knife's required lookup if either
 * view is missing or has another type. unbind works only once, since a second call finds target
 * already null and throws.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WithdrawAccountView_ViewBinding implements Unbinder {
  private WithdrawAccountView target;

  @UiThread
  public WithdrawAccountView_ViewBinding(WithdrawAccountView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRecyclerView = null;
  }
}

/*
 * Binds the wallet view's navigation bar and two balance containers through required lookups by id
 * and type, so a layout missing any of them fails at bind time with the field named. unbind sets
 * the fields back to null.
 */
package com.weldatra.green.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WalletView_ViewBinding implements Unbinder {
  private WalletView target;

  @UiThread
  public WalletView_ViewBinding(WalletView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mAccountBalanceLl = Utils.findRequiredViewAsType(source, R.id.wallet_account_balance_container_ll, "field 'mAccountBalanceLl'", LinearLayout.class);
    target.mMoonCoinBalanceLl = Utils.findRequiredViewAsType(source, R.id.wallet_moon_coin_balance_container_rl, "field 'mMoonCoinBalanceLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletView target = this.target;
    // Setting target to null first means a repeated unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mAccountBalanceLl = null;
    target.mMoonCoinBalanceLl = null;
  }
}

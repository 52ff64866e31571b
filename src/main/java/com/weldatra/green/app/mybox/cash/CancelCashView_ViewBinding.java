/*
 * Assigns the three @BindView fields of CancelCashView from the inflated layout when constructed.
 * findRequiredViewAsType throws if a view id is absent or has the wrong type. unbind clears those
 * fields and the stored target, so it may run only once per binding.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CancelCashView_ViewBinding implements Unbinder {
  private CancelCashView target;

  @UiThread
  public CancelCashView_ViewBinding(CancelCashView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.cancel_cash_et_other, "field 'mEtOther'", EditText.class);
    target.mCancelContainer = Utils.findRequiredViewAsType(source, R.id.cancel_cash_container, "field 'mCancelContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelCashView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtOther = null;
    target.mCancelContainer = null;
  }
}

/*
 * Looks up the three views of DepositPayResultView in the given root view and stores them in its
 * fields, then sets those fields back to null on unbind. Each lookup is required, so a missing id
 * or a view of the wrong class throws instead of leaving a field null.
 */
package com.weldatra.green.app.guide.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DepositPayResultView_ViewBinding implements Unbinder {
  private DepositPayResultView target;

  @UiThread
  public DepositPayResultView_ViewBinding(DepositPayResultView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mGlivAddress = Utils.findRequiredViewAsType(source, R.id.gliv_address, "field 'mGlivAddress'", GroupListItemAccessoryView.class);
    target.mGlivPhone = Utils.findRequiredViewAsType(source, R.id.gliv_phone, "field 'mGlivPhone'", GroupListItemAccessoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositPayResultView target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so the binding keeps no reference to the
    // view delegate afterwards.
    this.target = null;

    target.mNavigationBar = null;
    target.mGlivAddress = null;
    target.mGlivPhone = null;
  }
}

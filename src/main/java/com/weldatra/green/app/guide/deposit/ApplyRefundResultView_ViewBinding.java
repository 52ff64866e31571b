/*
 * Looks up the four views of ApplyRefundResultView in the root view and stores them in its fields.
 * Each lookup fails if its id is missing or has another type. unbind nulls all four fields and
 * drops the target, so calling unbind twice throws.
 */
package com.weldatra.green.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ApplyRefundResultView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as cleared.
   */
  private ApplyRefundResultView target;

  @UiThread
  public ApplyRefundResultView_ViewBinding(ApplyRefundResultView target, View source) {
    this.target = target;

    // The layout must contain all four ids with matching view types, otherwise Butter Knife throws
    // while binding.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mGlivUser = Utils.findRequiredViewAsType(source, R.id.gliv_apply_user, "field 'mGlivUser'", GroupListItemAccessoryView.class);
    target.mGlivAmount = Utils.findRequiredViewAsType(source, R.id.gliv_apply_amount, "field 'mGlivAmount'", GroupListItemAccessoryView.class);
    target.mGlivDate = Utils.findRequiredViewAsType(source, R.id.gliv_apply_date, "field 'mGlivDate'", GroupListItemAccessoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundResultView target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mGlivUser = null;
    target.mGlivAmount = null;
    target.mGlivDate = null;
  }
}

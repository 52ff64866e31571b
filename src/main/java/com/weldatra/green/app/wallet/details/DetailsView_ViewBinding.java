/*
 * Butter Knife binding for the details view. The constructor finds the navigation bar and the date
 * label in the inflated layout and assigns them to the view's fields. unbind sets them back to
 * null so the view no longer holds them.
 */
package com.weldatra.green.app.wallet.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class DetailsView_ViewBinding implements Unbinder {
  private DetailsView target;

  @UiThread
  public DetailsView_ViewBinding(DetailsView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // findRequiredViewAsType throws if the layout lacks this id or the view there is not a
    // TextView.
    target.mTvCurDate = Utils.findRequiredViewAsType(source, R.id.tv_cur_date, "field 'mTvCurDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTvCurDate = null;
  }
}

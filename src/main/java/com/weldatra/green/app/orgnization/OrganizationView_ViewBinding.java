/*
 * Connects OrganizationView's three annotated fields to views found in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id in the source view and casts it to
 * the field's type.
 */
package com.weldatra.green.app.orgnization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OrganizationView_ViewBinding implements Unbinder {
  private OrganizationView target;

  @UiThread
  public OrganizationView_ViewBinding(OrganizationView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is of
    // a different type, naming the field in the error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'mRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Connects a RecordProductDetailView to its layout: the constructor finds the navigation bar and
 * the product RecyclerView in the root view and stores them in the view's fields, and unbind sets
 * both to null; calling unbind twice throws IllegalStateException.
 */
package com.weldatra.green.app.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class RecordProductDetailView_ViewBinding implements Unbinder {
  private RecordProductDetailView target;

  @UiThread
  public RecordProductDetailView_ViewBinding(RecordProductDetailView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_record_products, "field 'mRvProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordProductDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the null check above catches any
    // later unbind call.
    this.target = null;

    target.mNavigationBar = null;
    target.mRvProducts = null;
  }
}

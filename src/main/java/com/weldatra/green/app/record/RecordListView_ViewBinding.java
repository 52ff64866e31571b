/*
 * Connects a RecordListView to its layout: the constructor finds the grid and the navigation bar
 * in the given root view and assigns them to the view's fields, and unbind clears them; a second
 * unbind throws IllegalStateException.
 */
package com.weldatra.green.app.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class RecordListView_ViewBinding implements Unbinder {
  private RecordListView target;

  @UiThread
  public RecordListView_ViewBinding(RecordListView target, View source) {
    this.target = target;

    // The quoted field name is the description used in the error if the view is missing or has
    // another type.
    target.mRecordListGl = Utils.findRequiredViewAsType(source, R.id.activity_record_list_gl, "field 'mRecordListGl'", GridLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordListGl = null;
    target.mNavigationBar = null;
  }
}

/*
 * Binds CollectFromWareHouseView's navigation bar and person label from the root view in the
 * constructor, and clears both in unbind. findRequiredViewAsType fails the binding if either id is
 * missing from the source or its view has a different type. After unbind the target reference is
 * dropped, so a second unbind is rejected.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CollectFromWareHouseView_ViewBinding implements Unbinder {
  private CollectFromWareHouseView target;

  @UiThread
  public CollectFromWareHouseView_ViewBinding(CollectFromWareHouseView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTextPersonName = Utils.findRequiredViewAsType(source, R.id.text_collect_person, "field 'mTextPersonName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFromWareHouseView target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTextPersonName = null;
  }
}

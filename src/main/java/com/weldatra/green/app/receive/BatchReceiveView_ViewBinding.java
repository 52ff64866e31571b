/*
 * Connects BatchReceiveView's five annotated fields to views found by id under the given root, and
 * clears them again on unbind. Binding fails at once if any id is missing or has the wrong type.
 * Once unbind has run, this binding can't be used again.
 */
package com.weldatra.green.app.receive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class BatchReceiveView_ViewBinding implements Unbinder {
  private BatchReceiveView target;

  @UiThread
  public BatchReceiveView_ViewBinding(BatchReceiveView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or not of the given class, and the
    // quoted field name appears in the error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mLlBoxItem = Utils.findRequiredViewAsType(source, R.id.ll_box_item, "field 'mLlBoxItem'", LinearLayout.class);
    target.mTvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'mTvBoxNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNum'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchReceiveView target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the view.
    this.target = null;

    target.mNavigationBar = null;
    target.mLlBoxItem = null;
    target.mTvBoxNum = null;
    target.mTvTotalNum = null;
    target.mRvGoods = null;
  }
}

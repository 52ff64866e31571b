/*
 * Binds the ten views of CollectExpressCancelSuccessView by layout id into its fields when the
 * delegate is created, and releases them on unbind. The constructor stores the target and then
 * assigns every field. unbind reads and clears the target first, so a second unbind fails fast
 * instead of touching fields already set to null. refreshView in the view class depends on these
 * fields being bound.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CollectExpressCancelSuccessView_ViewBinding implements Unbinder {
  private CollectExpressCancelSuccessView target;

  @UiThread
  public CollectExpressCancelSuccessView_ViewBinding(CollectExpressCancelSuccessView target,
      View source) {
    this.target = target;

    // A missing id or a view of another type raises an error that names the quoted field.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_time, "field 'mTvTime'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_order, "field 'mTvOrder'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.collect_express_success_address_tv, "field 'mAddressTv'", TextView.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.collect_express_success_reason_tv, "field 'mReasonTv'", TextView.class);
    // Both the row containers and their text views are bound, because refreshView writes text into
    // the inner view and toggles the container's visibility.
    target.mAddressContainerRl = Utils.findRequiredViewAsType(source, R.id.collect_express_success_address_container_rl, "field 'mAddressContainerRl'", RelativeLayout.class);
    target.mSenderTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_sender, "field 'mSenderTv'", TextView.class);
    target.mSenderRl = Utils.findRequiredViewAsType(source, R.id.rl_collect_express_success_sender, "field 'mSenderRl'", RelativeLayout.class);
    target.mReceiverTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_receiver, "field 'mReceiverTv'", TextView.class);
    target.mReceiverRl = Utils.findRequiredViewAsType(source, R.id.rl_collect_express_success_receiver, "field 'mReceiverRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectExpressCancelSuccessView target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the delegate no longer holds references into the view
    // hierarchy.
    target.mNavigationBar = null;
    target.mTvTime = null;
    target.mTvOrder = null;
    target.mAddressTv = null;
    target.mReasonTv = null;
    target.mAddressContainerRl = null;
    target.mSenderTv = null;
    target.mSenderRl = null;
    target.mReceiverTv = null;
    target.mReceiverRl = null;
  }
}

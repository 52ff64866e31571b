/*
 * Binds the view delegate's fields to views and clears them again. The constructor looks up nine
 * views in the source view by id and assigns each to its annotated field. unbind sets all of them
 * to null, and it can run only once per binding.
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

public class CollectExpressSuccessView_ViewBinding implements Unbinder {
  private CollectExpressSuccessView target;

  @UiThread
  public CollectExpressSuccessView_ViewBinding(CollectExpressSuccessView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_time, "field 'mTvTime'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_order, "field 'mTvOrder'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.collect_express_success_address_tv, "field 'mAddressTv'", TextView.class);
    target.mAddressContainerRl = Utils.findRequiredViewAsType(source, R.id.collect_express_success_address_container_rl, "field 'mAddressContainerRl'", RelativeLayout.class);
    target.mSenderTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_sender, "field 'mSenderTv'", TextView.class);
    target.mReceiverTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_express_success_receiver, "field 'mReceiverTv'", TextView.class);
    target.mReceiverRl = Utils.findRequiredViewAsType(source, R.id.rl_collect_express_success_receiver, "field 'mReceiverRl'", RelativeLayout.class);
    target.mSenderRl = Utils.findRequiredViewAsType(source, R.id.rl_collect_express_success_sender, "field 'mSenderRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectExpressSuccessView target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields releases the views; the target must not touch them after unbind.
    target.mNavigationBar = null;
    target.mTvTime = null;
    target.mTvOrder = null;
    target.mAddressTv = null;
    target.mAddressContainerRl = null;
    target.mSenderTv = null;
    target.mReceiverTv = null;
    target.mReceiverRl = null;
    target.mSenderRl = null;
  }
}

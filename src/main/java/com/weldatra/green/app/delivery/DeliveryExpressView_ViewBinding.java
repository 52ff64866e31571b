/*
 * ButterKnife binding for the express delivery view. The constructor looks up seven views by id in
 * the inflated root and casts each into the matching field of DeliveryExpressView, and unbind
 * nulls those same seven fields. findRequiredViewAsType throws if an id is missing or its view has
 * a different type, so the layout must contain every one of them. mMenuBack and the adapter fields
 * are not touched here because they carry no BindView annotation.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.green.R;
import com.weldatra.green.view.SlideToUnlockView;

public class DeliveryExpressView_ViewBinding implements Unbinder {

  private DeliveryExpressView target;

  @UiThread
  public DeliveryExpressView_ViewBinding(DeliveryExpressView target, View source) {
    this.target = target;

    // A BindView field added to or removed from DeliveryExpressView needs a matching lookup here
    // and a matching reset in unbind.
    target.mMonitorContainer = Utils.findRequiredViewAsType(source, R.id.delivery_express_monitor_container, "field 'mMonitorContainer'", LinearLayout.class);
    target.mMonitorBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_delivery_express_monitor_box_count, "field 'mMonitorBoxCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mBleMonitorStatusContainer = Utils.findRequiredViewAsType(source, R.id.delivery_express_monitor_status_container, "field 'mBleMonitorStatusContainer'", BleConnectView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.delivery_express_monitor_header_container, "field 'mHeaderView'", RelativeLayout.class);
    target.mSlideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slide_delivery_express_finish, "field 'mSlideToUnlockView'", SlideToUnlockView.class);
    target.mTvEmergency = Utils.findRequiredViewAsType(source, R.id.delivery_express_tv_emergency, "field 'mTvEmergency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryExpressView target = this.target;
    // The target reference is dropped before the fields are cleared, so a second call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonitorContainer = null;
    target.mMonitorBoxCount = null;
    target.mRecyclerView = null;
    target.mBleMonitorStatusContainer = null;
    target.mHeaderView = null;
    target.mSlideToUnlockView = null;
    target.mTvEmergency = null;
  }
}

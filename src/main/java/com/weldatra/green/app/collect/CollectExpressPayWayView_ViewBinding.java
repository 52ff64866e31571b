/*
 * Binds the pay-way view's navigation bar and three pay containers by id after the base binding
 * runs, and clears them again on unbind. findRequiredViewAsType throws if a view is missing or of
 * another type, so the layout must contain all four ids.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressPayWayView_ViewBinding extends BaseBleView_ViewBinding {
  private CollectExpressPayWayView target;

  @UiThread
  public CollectExpressPayWayView_ViewBinding(CollectExpressPayWayView target, View source) {
    super(target, source);

    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mAliPayContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_way_alipay_container, "field 'mAliPayContainer'", RelativeLayout.class);
    target.mWeixinPayContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_way_weixinpay_container, "field 'mWeixinPayContainer'", RelativeLayout.class);
    target.mMoonCoinContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_way_moon_coin_container, "field 'mMoonCoinContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectExpressPayWayView target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mAliPayContainer = null;
    target.mWeixinPayContainer = null;
    target.mMoonCoinContainer = null;

    // This class clears its own fields first, then the base class releases its bindings.
    super.unbind();
  }
}

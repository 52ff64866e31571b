/*
 * Connects CollectExpressView to its layout: the constructor looks up each @BindView field of the
 * target by id in the given root view and assigns it, and unbind reverses this.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type, so the layout must contain each of these ids with a compatible class. The fields
 * are written directly, so they cannot be private in the target. unbind may be called once; a
 * second call throws.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.green.R;

public class CollectExpressView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CollectExpressView target;

  /**
   * Must run on the main thread; the lookups run in declaration order and stop at the first
   * missing view, leaving the later fields null.
   */
  @UiThread
  public CollectExpressView_ViewBinding(CollectExpressView target, View source) {
    this.target = target;

    // The quoted text is used only in the error message for a missing or mistyped view.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBleConnectView = Utils.findRequiredViewAsType(source, R.id.collect_blv_status_container, "field 'mBleConnectView'", BleConnectView.class);
    target.mCollectBeginContainer = Utils.findRequiredViewAsType(source, R.id.ll_collect_express_begin, "field 'mCollectBeginContainer'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mEtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'mEtReceiverMobile'", EditText.class);
    target.mEtSenderMobile = Utils.findRequiredViewAsType(source, R.id.et_sender_mobile, "field 'mEtSenderMobile'", EditText.class);
    target.mReceiverAddressEt = Utils.findRequiredViewAsType(source, R.id.collect_express_receiver_address_et, "field 'mReceiverAddressEt'", TextView.class);
    target.mEtExpressOrder = Utils.findRequiredViewAsType(source, R.id.collect_express_et_order, "field 'mEtExpressOrder'", EditText.class);
    target.mCbCost = Utils.findRequiredViewAsType(source, R.id.express_collect_cb_express_cost, "field 'mCbCost'", CheckBox.class);
    target.mEtCost = Utils.findRequiredViewAsType(source, R.id.express_collect_et_express_cost, "field 'mEtCost'", EditText.class);
    target.mBoxPriceEt = Utils.findRequiredViewAsType(source, R.id.collect_express_box_price_et, "field 'mBoxPriceEt'", EditText.class);
    target.mCollectExpressConfirmBtn = Utils.findRequiredViewAsType(source, R.id.collect_express_confirm_btn, "field 'mCollectExpressConfirmBtn'", AlphaButton.class);
    target.mFeeIsCollectionLl = Utils.findRequiredViewAsType(source, R.id.collect_express_fee_is_collection_ll, "field 'mFeeIsCollectionLl'", LinearLayout.class);
    target.mOwnExpenseOrCollectionCb = Utils.findRequiredViewAsType(source, R.id.express_collect_cb_own_expense_or_collection_rl, "field 'mOwnExpenseOrCollectionCb'", CheckBox.class);
    target.mOwnExpenseOrCollectionRl = Utils.findRequiredViewAsType(source, R.id.express_collect_own_expense_or_collection_rl, "field 'mOwnExpenseOrCollectionRl'", RelativeLayout.class);
    target.mBoxPriceRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_box_price_root_ll, "field 'mBoxPriceRootLl'", LinearLayout.class);
    target.mNeedExtraContainer = Utils.findRequiredViewAsType(source, R.id.express_collect_need_extra_container, "field 'mNeedExtraContainer'", RelativeLayout.class);
    target.mCostLl = Utils.findRequiredViewAsType(source, R.id.collect_express_cost_ll, "field 'mCostLl'", LinearLayout.class);
    target.mBelowOwnExpenseOrCollectionLl = Utils.findRequiredViewAsType(source, R.id.collect_express_below_own_expense_or_collection_ll, "field 'mBelowOwnExpenseOrCollectionLl'", LinearLayout.class);
    target.mBoxPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.collect_express_box_price_title_tv, "field 'mBoxPriceTitleTv'", TextView.class);
  }

  /**
   * Nulling each view field stops the target from holding on to the layout's views; CallSuper
   * requires any overriding version to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectExpressView target = this.target;
    // A second call reports the double unbind instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBleConnectView = null;
    target.mCollectBeginContainer = null;
    target.mTvName = null;
    target.mTvFee = null;
    target.mEtReceiverMobile = null;
    target.mEtSenderMobile = null;
    target.mReceiverAddressEt = null;
    target.mEtExpressOrder = null;
    target.mCbCost = null;
    target.mEtCost = null;
    target.mBoxPriceEt = null;
    target.mCollectExpressConfirmBtn = null;
    target.mFeeIsCollectionLl = null;
    target.mOwnExpenseOrCollectionCb = null;
    target.mOwnExpenseOrCollectionRl = null;
    target.mBoxPriceRootLl = null;
    target.mNeedExtraContainer = null;
    target.mCostLl = null;
    target.mBelowOwnExpenseOrCollectionLl = null;
    target.mBoxPriceTitleTv = null;
  }
}

/*
 * Connects the view's @BindView fields to views in the inflated layout and releases them again.
 * The constructor lets the base binding fill the inherited fields first, then looks up each id in
 * source, checking the type where one is declared. unbind reverses this, clearing this class's
 * fields before the base unbind runs last.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldatra.basics.view.arc.CoverArcView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressMoonIconView_ViewBinding extends BaseBleView_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CollectExpressMoonIconView target;

  @UiThread
  public CollectExpressMoonIconView_ViewBinding(CollectExpressMoonIconView target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is absent from the layout, so a missing view fails at bind
    // time rather than later. mViewLine needs only View, so it gets no type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.collect_express_pay_moon_coin_v_line, "field 'mViewLine'");
    target.mViewCover = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_cav_cover, "field 'mViewCover'", CoverArcView.class);
    target.mFingerContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_finger_container, "field 'mFingerContainer'", FrameLayout.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_tv_tips_bottom, "field 'mTvBottomTips'", TextView.class);
    target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_finger_cover_container, "field 'mCoverContainer'", FrameLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mCountsTv = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_counts_tv, "field 'mCountsTv'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_tv_money, "field 'mProductPriceTv'", TextView.class);
    target.mContentRootRl = Utils.findRequiredViewAsType(source, R.id.collect_express_pay_moon_coin_content_root_rl, "field 'mContentRootRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectExpressMoonIconView target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.mViewLine = null;
    target.mViewCover = null;
    target.mFingerContainer = null;
    target.mTvBottomTips = null;
    target.mCoverContainer = null;
    target.mNavigationBar = null;
    target.mCountsTv = null;
    target.mProductPriceTv = null;
    target.mContentRootRl = null;

    super.unbind();
  }
}

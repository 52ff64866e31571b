/*
 * Fills the result view's four layout fields through required id lookups. Each lookup fails with
 * the field's name if the view is absent or of another type. unbind sets the fields back to null.
 */
package com.weldatra.green.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CommonSuccessView_ViewBinding implements Unbinder {
  private CommonSuccessView target;

  @UiThread
  public CommonSuccessView_ViewBinding(CommonSuccessView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mMoreFl = Utils.findRequiredViewAsType(source, R.id.common_success_more_fl, "field 'mMoreFl'", FrameLayout.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.common_success_pic_iv, "field 'mPicIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_success_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSuccessView target = this.target;
    // target is cleared before the fields, so a second unbind call throws here; @CallSuper means
    // any subclass that overrides unbind must keep this cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mMoreFl = null;
    target.mPicIv = null;
    target.mTitleTv = null;
  }
}

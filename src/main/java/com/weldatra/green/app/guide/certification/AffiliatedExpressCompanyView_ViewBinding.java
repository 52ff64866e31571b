/*
 * Binds AffiliatedExpressCompanyView's four widget fields to views found in a root view. The
 * constructor fails if a required view is missing; unbind clears the same fields and may run only
 * once.
 */
package com.weldatra.green.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class AffiliatedExpressCompanyView_ViewBinding implements Unbinder {
  private AffiliatedExpressCompanyView target;

  /**
   * Each lookup throws if its id is missing or its view is not the expected type; the string names
   * the field in that error.
   */
  @UiThread
  public AffiliatedExpressCompanyView_ViewBinding(AffiliatedExpressCompanyView target,
      View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mIvCompanyIcon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'mIvCompanyIcon'", ImageView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mIvCompanyIconMark = Utils.findRequiredViewAsType(source, R.id.iv_express_company_mark, "field 'mIvCompanyIconMark'", ImageView.class);
  }

  /**
   * Throws on a second call because target is already null; otherwise it nulls the four fields so
   * they no longer hold the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AffiliatedExpressCompanyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mIvCompanyIcon = null;
    target.mTvExpressCompany = null;
    target.mIvCompanyIconMark = null;
  }
}

/*
 * Butter Knife view binding for BindAccountInfoView. The constructor finds each annotated view by
 * id in the source view and assigns it straight to the target's package-private field. unbind
 * clears those fields and the stored target. Call the constructor once with the inflated root, and
 * unbind only once.
 */
package com.weldatra.green.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindAccountInfoView_ViewBinding implements Unbinder {
  private BindAccountInfoView target;

  @UiThread
  public BindAccountInfoView_ViewBinding(BindAccountInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mExpressTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_express_company_tv, "field 'mExpressTv'", TextView.class);
    target.mHeadiIv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_head_iv, "field 'mHeadiIv'", CircleImageView.class);
    target.mUnbindCotainerLl = Utils.findRequiredViewAsType(source, R.id.bind_account_info_unbind_container_ll, "field 'mUnbindCotainerLl'", LinearLayout.class);
    target.mBindedCotainerLl = Utils.findRequiredViewAsType(source, R.id.bind_account_info_binded_account_container_ll, "field 'mBindedCotainerLl'", LinearLayout.class);
    target.mBindedAccountTv = Utils.findRequiredViewAsType(source, R.id.bind_account_info_bind_account_tv, "field 'mBindedAccountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountInfoView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the view.
    this.target = null;

    target.mNavigationBar = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mExpressTv = null;
    target.mHeadiIv = null;
    target.mUnbindCotainerLl = null;
    target.mBindedCotainerLl = null;
    target.mBindedAccountTv = null;
  }
}

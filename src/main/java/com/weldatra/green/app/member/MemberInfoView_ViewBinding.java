/*
 * Connects the eleven annotated fields of MemberInfoView to views under source, and later clears
 * them. The constructor must run before any MemberInfoView setter is used, because the setters
 * dereference these fields. unbind reverses the binding and may be called only once.
 */
package com.weldatra.green.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class MemberInfoView_ViewBinding implements Unbinder {
  private MemberInfoView target;

  @UiThread
  public MemberInfoView_ViewBinding(MemberInfoView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or its view has a different type, so all
    // eleven views must exist under source.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBtGrant = Utils.findRequiredViewAsType(source, R.id.btn_grant, "field 'mBtGrant'", Button.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompany'", TextView.class);
    target.mTvOrgnizationName = Utils.findRequiredViewAsType(source, R.id.tv_orgnization_name, "field 'mTvOrgnizationName'", TextView.class);
    target.mStOrgnization = Utils.findRequiredViewAsType(source, R.id.switch_orgnization, "field 'mStOrgnization'", Switch.class);
    target.mStMember = Utils.findRequiredViewAsType(source, R.id.switch_member, "field 'mStMember'", Switch.class);
    target.mStStore = Utils.findRequiredViewAsType(source, R.id.switch_store, "field 'mStStore'", Switch.class);
    target.mStProduct = Utils.findRequiredViewAsType(source, R.id.switch_product, "field 'mStProduct'", Switch.class);
    target.mStOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'mStOpen'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoView target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references that MemberInfoView holds. Any setter called
    // after unbind then dereferences null.
    target.mNavigationBar = null;
    target.mBtGrant = null;
    target.mTvUserName = null;
    target.mTvMobile = null;
    target.mTvCompany = null;
    target.mTvOrgnizationName = null;
    target.mStOrgnization = null;
    target.mStMember = null;
    target.mStStore = null;
    target.mStProduct = null;
    target.mStOpen = null;
  }
}

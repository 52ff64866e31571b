/*
 * Wires the main screen's views into a MainView: the constructor looks each one up by id in the
 * given root and stores it in the matching field, and unbind clears those fields again. Every
 * lookup is required, so a layout that lacks any of these ids, or holds a view of another type,
 * fails at construction with an exception that names the field. Call unbind only once per binding.
 */
package com.weldatra.green.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.view.ptr.MoonPtrFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MainView target;

  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
    // Kept as a plain View, so no type check is made for the menu root.
    target.mMainMenuRootView = Utils.findRequiredView(source, R.id.main_menu, "field 'mMainMenuRootView'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_main_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_main_head, "field 'mIvHead'", CircleImageView.class);
    target.mIvCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.main_tv_net_status, "field 'mTvNetStatus'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_main_mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_main_address_tv, "field 'mAddressTv'", TextView.class);
    target.mTvNetName = Utils.findRequiredViewAsType(source, R.id.activity_main_net, "field 'mTvNetName'", TextView.class);
    target.mMoonPtrContainer = Utils.findRequiredViewAsType(source, R.id.main_ptr_container, "field 'mMoonPtrContainer'", MoonPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind throws rather than touching a released
    // target.
    this.target = null;

    // Nulling every field drops the view references so the views can be collected once the layout
    // goes away.
    target.mDrawerLayout = null;
    target.mNavigationBar = null;
    target.mRvFunction = null;
    target.mMainMenuRootView = null;
    target.mTvName = null;
    target.mIvHead = null;
    target.mIvCompany = null;
    target.mTvNetStatus = null;
    target.mMobileTv = null;
    target.mAddressTv = null;
    target.mTvNetName = null;
    target.mMoonPtrContainer = null;
  }
}

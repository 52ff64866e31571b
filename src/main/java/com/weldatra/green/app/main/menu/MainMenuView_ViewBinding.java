/*
 * Binds the four header views of the menu layout into a MainMenuView and releases them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * construction with an exception naming the field.
 */
package com.weldatra.green.app.main.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMenuView_ViewBinding implements Unbinder {
  private MainMenuView target;

  @UiThread
  public MainMenuView_ViewBinding(MainMenuView target, View source) {
    this.target = target;

    // The portrait view is also a click target that the fragment registers in setMenus.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_menu_address_tv, "field 'mAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of nulling a released target's fields.
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mAddressTv = null;
  }
}

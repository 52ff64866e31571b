/*
 * Binds PersonalInfoView's seven annotated fields to views in the inflated profile layout, each by
 * id and expected type, and releases them on unbind. The binding keeps its own reference to the
 * view delegate only until unbind runs.
 */
package com.weldatra.green.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class PersonalInfoView_ViewBinding implements Unbinder {
  private PersonalInfoView target;

  @UiThread
  public PersonalInfoView_ViewBinding(PersonalInfoView target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, when the layout lacks that id or holds another
    // view type, so every id used here must exist in the inflated layout.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_name_tv, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_sex_tv, "field 'mSexTv'", TextView.class);
    target.mCertificationTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_certification_tv, "field 'mCertificationTv'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_company_tv, "field 'mCompanyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoView target = this.target;
    // Clearing target first makes a second unbind throw; nulling the fields lets the delegate drop
    // its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mIvHeadIcon = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mCertificationTv = null;
    target.mMobileTv = null;
    target.mCompanyTv = null;
  }
}

/*
 * Connects CertificationView's nine widget fields to the views with matching ids under a root
 * view, and drops those references on unbind.
 */
package com.weldatra.green.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CertificationView_ViewBinding implements Unbinder {
  private CertificationView target;

  @UiThread
  public CertificationView_ViewBinding(CertificationView target, View source) {
    // The target is kept so that unbind can later clear the same object.
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has
    // another class, so the layout must supply all nine ids with these types.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'mRbWomen'", RadioButton.class);
    target.mTvChooseBirth = Utils.findRequiredViewAsType(source, R.id.tv_choose_birth, "field 'mTvChooseBirth'", TextView.class);
    target.mTvChooseExpress = Utils.findRequiredViewAsType(source, R.id.tv_choose_express_company, "field 'mTvChooseExpress'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationView target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the delegate's widget fields are null, so any later call to its getters or
    // setOCRDatas would throw NullPointerException.
    target.mNavigationBar = null;
    target.mEtIdCard = null;
    target.mEtName = null;
    target.mRgSex = null;
    target.mRbMan = null;
    target.mRbWomen = null;
    target.mTvChooseBirth = null;
    target.mTvChooseExpress = null;
    target.mBtnNext = null;
  }
}

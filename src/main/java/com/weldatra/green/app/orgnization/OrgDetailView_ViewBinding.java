/*
 * Wires OrgDetailView's nine annotated fields to views looked up by id in the inflated layout, and
 * nulls all of them on unbind.
 */
package com.weldatra.green.app.orgnization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OrgDetailView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private OrgDetailView target;

  @UiThread
  public OrgDetailView_ViewBinding(OrgDetailView target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type; a missing view fails
    // with the quoted field name in the message.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'mOrgName'", EditText.class);
    target.mOrgAddress = Utils.findRequiredViewAsType(source, R.id.et_organization_address, "field 'mOrgAddress'", EditText.class);
    target.mChargeName = Utils.findRequiredViewAsType(source, R.id.et_charge_name, "field 'mChargeName'", EditText.class);
    target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mContactPhone'", EditText.class);
    target.mChargeIdNum = Utils.findRequiredViewAsType(source, R.id.et_charge_id_num, "field 'mChargeIdNum'", EditText.class);
    target.mRbStateGroup = Utils.findRequiredViewAsType(source, R.id.rb_state_group, "field 'mRbStateGroup'", RadioGroup.class);
    target.mRbOn = Utils.findRequiredViewAsType(source, R.id.rb_on, "field 'mRbOn'", RadioButton.class);
    target.mRbOff = Utils.findRequiredViewAsType(source, R.id.rb_off, "field 'mRbOff'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes the field clearing below run once per binding.
    this.target = null;

    // Clearing every view field drops the delegate's references to the layout's views.
    target.mNavigationBar = null;
    target.mOrgName = null;
    target.mOrgAddress = null;
    target.mChargeName = null;
    target.mContactPhone = null;
    target.mChargeIdNum = null;
    target.mRbStateGroup = null;
    target.mRbOn = null;
    target.mRbOff = null;
  }
}

/*
 * Binds the review view's navigation bar and four edit texts by id into CertificationEVPIShowView,
 * and clears them on unbind. The constructor must run before the view's methods touch these
 * fields. findRequiredViewAsType throws if an id is missing from the layout or has the wrong type.
 */
package com.weldatra.green.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CertificationEVPIShowView_ViewBinding implements Unbinder {
  private CertificationEVPIShowView target;

  @UiThread
  public CertificationEVPIShowView_ViewBinding(CertificationEVPIShowView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEvpiShowIdCardEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_id_card_et, "field 'mEvpiShowIdCardEt'", EditText.class);
    target.mEvpiShowNameEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_name_et, "field 'mEvpiShowNameEt'", EditText.class);
    target.mEvpiShowSexEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_sex_et, "field 'mEvpiShowSexEt'", EditText.class);
    target.mEvpiShowBirthEt = Utils.findRequiredViewAsType(source, R.id.activity_certification_evpi_show_birth_et, "field 'mEvpiShowBirthEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationEVPIShowView target = this.target;
    // unbind works only once: it nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEvpiShowIdCardEt = null;
    target.mEvpiShowNameEt = null;
    target.mEvpiShowSexEt = null;
    target.mEvpiShowBirthEt = null;
  }
}

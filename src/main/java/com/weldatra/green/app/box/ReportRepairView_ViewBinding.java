/*
 * Binds ReportRepairView's navigation bar and its box number and remark fields to the views with
 * matching ids in the given root, failing through Utils.findRequiredViewAsType when one is
 * missing. unbind clears the target before nulling the fields, so calling it a second time throws
 * IllegalStateException instead of running again.
 */
package com.weldatra.green.app.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ReportRepairView_ViewBinding implements Unbinder {
  private ReportRepairView target;

  @UiThread
  public ReportRepairView_ViewBinding(ReportRepairView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtBoxNo = Utils.findRequiredViewAsType(source, R.id.et_box_no, "field 'mEtBoxNo'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRepairView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtBoxNo = null;
    target.mEtRemark = null;
  }
}

/*
 * Binds OpenBoxView's five view fields to the views with matching ids inside the given root and
 * clears them again on unbind. The constructor fills every field or fails through
 * Utils.findRequiredViewAsType, whose message names the field that could not be bound. unbind
 * drops the target reference before nulling the fields, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.weldatra.green.app.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class OpenBoxView_ViewBinding implements Unbinder {
  private OpenBoxView target;

  @UiThread
  public OpenBoxView_ViewBinding(OpenBoxView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtLockNo = Utils.findRequiredViewAsType(source, R.id.et_lock_no, "field 'mEtLockNo'", EditText.class);
    target.mBtnLockNo = Utils.findRequiredViewAsType(source, R.id.btn_get_lock_no, "field 'mBtnLockNo'", Button.class);
    target.mEtOpenBoxCode = Utils.findRequiredViewAsType(source, R.id.et_open_box_code, "field 'mEtOpenBoxCode'", EditText.class);
    target.mBtnOpenBox = Utils.findRequiredViewAsType(source, R.id.btn_open_box, "field 'mBtnOpenBox'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBoxView target = this.target;
    // The target reference is the only state this object keeps; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtLockNo = null;
    target.mBtnLockNo = null;
    target.mEtOpenBoxCode = null;
    target.mBtnOpenBox = null;
  }
}

/*
 * Connects a RecordView to its layout: the constructor looks up the navigation bar, the pager and
 * the radio group in the root view and assigns each to its matching field, and unbind sets all
 * three back to null.
 */
package com.weldatra.green.app.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class RecordView_ViewBinding implements Unbinder {
  private RecordView target;

  @UiThread
  public RecordView_ViewBinding(RecordView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mVpRecordContainer = Utils.findRequiredViewAsType(source, R.id.vp_record_container, "field 'mVpRecordContainer'", ViewPager.class);
    target.mRgRecordContainer = Utils.findRequiredViewAsType(source, R.id.rg_record_container, "field 'mRgRecordContainer'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordView target = this.target;
    // A null target means unbind has already run; throwing here makes a second unbind fail with an
    // error instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mVpRecordContainer = null;
    target.mRgRecordContainer = null;
  }
}

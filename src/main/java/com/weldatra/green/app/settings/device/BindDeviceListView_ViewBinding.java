/*
 * Finds the list screen's navigation bar, list and empty containers and add button in the root
 * view, assigns them to the view's fields, and nulls them again on unbind. The header count text
 * and the viewports are not handled here but in the view itself.
 */
package com.weldatra.green.app.settings.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class BindDeviceListView_ViewBinding implements Unbinder {
  private BindDeviceListView target;

  @UiThread
  public BindDeviceListView_ViewBinding(BindDeviceListView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    // Each lookup fails while binding if the layout lacks the id or the view has another type,
    // naming the field in the error.
    target.mBindDeviceListNotEmptyRl = Utils.findRequiredViewAsType(source, R.id.activity_bind_device_list_not_empty_rl, "field 'mBindDeviceListNotEmptyRl'", RelativeLayout.class);
    target.mBindDeviceListEmptyLl = Utils.findRequiredViewAsType(source, R.id.activity_bind_device_list_empty_ll, "field 'mBindDeviceListEmptyLl'", LinearLayout.class);
    target.mBindDeviceListAddBtn = Utils.findRequiredViewAsType(source, R.id.activity_bind_device_list_add_btn, "field 'mBindDeviceListAddBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceListView target = this.target;
    // Only the first unbind succeeds, since it clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBindDeviceListNotEmptyRl = null;
    target.mBindDeviceListEmptyLl = null;
    target.mBindDeviceListAddBtn = null;
  }
}

/*
 * Fills WarehouseView's navigation bar and two buttons from the root view when constructed, and
 * sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which throws an
 * exception naming the field when the id is missing or the view has the wrong type. The layout
 * must therefore contain all three ids.
 */
package com.weldatra.green.app.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WarehouseView_ViewBinding implements Unbinder {
  private WarehouseView target;

  @UiThread
  public WarehouseView_ViewBinding(WarehouseView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBtnInWarehouse = Utils.findRequiredViewAsType(source, R.id.btn_in_warehouse, "field 'mBtnInWarehouse'", Button.class);
    target.mBtnOutWarehouse = Utils.findRequiredViewAsType(source, R.id.btn_out_warehouse, "field 'mBtnOutWarehouse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseView target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBtnInWarehouse = null;
    target.mBtnOutWarehouse = null;
  }
}

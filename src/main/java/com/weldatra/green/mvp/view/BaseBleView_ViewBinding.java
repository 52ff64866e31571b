/*
 * Fills and clears BaseBleView's status field. The constructor looks up blv_status in source and
 * throws if it is missing or of another type; unbind sets the field back to null.
 */
package com.weldatra.green.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.green.R;

public class BaseBleView_ViewBinding implements Unbinder {
  private BaseBleView target;

  @UiThread
  public BaseBleView_ViewBinding(BaseBleView target, View source) {
    this.target = target;

    target.mBleConnectView = Utils.findRequiredViewAsType(source, R.id.blv_status, "field 'mBleConnectView'", BleConnectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBleView target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBleConnectView = null;
  }
}

/*
 * Connects CertificationScanView's three view fields to the views with matching ids under a root
 * view, and clears them again on unbind.
 */
package com.weldatra.green.app.guide.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.zxing.IdCardScanView;

public class CertificationScanView_ViewBinding implements Unbinder {
  private CertificationScanView target;

  @UiThread
  public CertificationScanView_ViewBinding(CertificationScanView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has
    // another class, so the layout must provide all three.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.id_card_scan_preview, "field 'mPreview'", SurfaceView.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.id_card_scan_view, "field 'mScanView'", IdCardScanView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationScanView target = this.target;
    // A second unbind throws because the first call already cleared target; the fields are then
    // nulled so the delegate drops its references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mPreview = null;
    target.mScanView = null;
  }
}

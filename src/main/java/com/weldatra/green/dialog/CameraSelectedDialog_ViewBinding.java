/*
 * Binds the two option TextViews of the camera dialog by id and releases them on unbind. It sets
 * no click listeners; the dialog does that itself in setupContentView.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class CameraSelectedDialog_ViewBinding implements Unbinder {
  private CameraSelectedDialog target;

  @UiThread
  public CameraSelectedDialog_ViewBinding(CameraSelectedDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found is not a TextView.
    target.mTvTakePhotos = Utils.findRequiredViewAsType(source, R.id.tv_take_photos, "field 'mTvTakePhotos'", TextView.class);
    target.mTvSelectFromPhotoAlbums = Utils.findRequiredViewAsType(source, R.id.tv_select_from_photo_albums, "field 'mTvSelectFromPhotoAlbums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSelectedDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTakePhotos = null;
    target.mTvSelectFromPhotoAlbums = null;
  }
}

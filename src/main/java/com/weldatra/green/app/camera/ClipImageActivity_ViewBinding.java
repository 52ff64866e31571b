/*
 * Connects ClipImageActivity's four annotated view fields to views found by id in a given root
 * view, and clears them again on unbind.
 */
package com.weldatra.green.app.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;
import com.weldatra.green.app.camera.view.ClipViewLayout;

public class ClipImageActivity_ViewBinding implements Unbinder
{
  private ClipImageActivity target;

  /**
   * Each Utils.findRequiredViewAsType call looks up the view by id and checks its type. The quoted
   * field name is used in the error message when the view is missing or of the wrong type.
   */
  @UiThread public ClipImageActivity_ViewBinding(ClipImageActivity target, View source)
  {
    this.target = target;
    target.mClipImageCircleCvl = Utils.findRequiredViewAsType(source, R.id.activity_clip_image_circle_cvl, "field 'mClipImageCircleCvl'", ClipViewLayout.class);
    target.mClipImageRectangleCvl = Utils.findRequiredViewAsType(source, R.id.activity_clip_image_rectangle_cvl, "field 'mClipImageRectangleCvl'", ClipViewLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.activity_clip_image_back_iv, "field 'mBackIv'", ImageView.class);
    target.mImportTv = Utils.findRequiredViewAsType(source, R.id.activity_clip_image_import_tv, "field 'mImportTv'", TextView.class);
  }

  /**
   * Sets target to null before clearing the fields. A second unbind therefore finds no target and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper public void unbind()
  {
    ClipImageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mClipImageCircleCvl = null;
    target.mClipImageRectangleCvl = null;
    target.mBackIv = null;
    target.mImportTv = null;
  }
}

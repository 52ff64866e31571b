/*
 * Looks up the ad screen's image and countdown label in the inflated layout, stores them in the
 * AdvertisementView fields, and clears them again when unbind is called, which may happen only
 * once.
 */
package com.weldatra.green.app.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class AdvertisementView_ViewBinding implements Unbinder {
  private AdvertisementView target;

  @UiThread
  public AdvertisementView_ViewBinding(AdvertisementView target, View source) {
    this.target = target;

    // A missing id or a view of a different type throws an exception naming the field.
    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'mAdImage'", ImageView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_ad_countDown, "field 'mTvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementView target = this.target;
    // Because target is nulled before the fields are cleared, a repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImage = null;
    target.mTvCountDown = null;
  }
}

/*
 * Connects the spinner and loading-text views to a MoonBoxProgressDialog, and clears them in
 * unbind(). The plain-Dialog variant relies on this binding to fill the fields it null-checks.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MoonBoxProgressDialog_ViewBinding implements Unbinder {
  private MoonBoxProgressDialog target;

  @UiThread
  public MoonBoxProgressDialog_ViewBinding(MoonBoxProgressDialog target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here, so these fields are not left null by a failed
    // lookup.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoading'", AVLoadingIndicatorView.class);
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading_text, "field 'mTvLoadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxProgressDialog target = this.target;
    // Nulling target first means a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mTvLoadingText = null;
  }
}

/*
 * Finds the progress bar, the progress container and the update label of LauncherView in the root
 * view and stores them in its fields, then sets them back to null on unbind. Every lookup is
 * required, so an absent id throws; the two typed lookups also check the view's class.
 */
package com.weldatra.green.app.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.weldatra.green.R;

public class LauncherView_ViewBinding implements Unbinder {
  private LauncherView target;

  @UiThread
  public LauncherView_ViewBinding(LauncherView target, View source) {
    this.target = target;

    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberprogressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    // The container is kept as a plain View, so this lookup checks only that the id exists, not
    // its class.
    target.mLayoutProgress = Utils.findRequiredView(source, R.id.ll_progress, "field 'mLayoutProgress'");
    target.mUpdateTv = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mUpdateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherView target = this.target;
    // Calling unbind twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberProgressBar = null;
    target.mLayoutProgress = null;
    target.mUpdateTv = null;
  }
}

/*
 * Binds SplashTimeTaskView's skip button field to the view with id splash_time_task_skip_btn, and
 * nulls it again on unbind.
 */
package com.weldatra.green.app.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class SplashTimeTaskView_ViewBinding implements Unbinder {
  private SplashTimeTaskView target;

  @UiThread
  public SplashTimeTaskView_ViewBinding(SplashTimeTaskView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view found is not a Button.
    target.mSplashTimeTaskSkipBtn = Utils.findRequiredViewAsType(source, R.id.splash_time_task_skip_btn, "field 'mSplashTimeTaskSkipBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashTimeTaskView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashTimeTaskSkipBtn = null;
  }
}

/*
 * Binds SplashView's ViewPager field to the view with id splash_vp_container and nulls it on
 * unbind, which may be called only once.
 */
package com.weldatra.green.app.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class SplashView_ViewBinding implements Unbinder {
  private SplashView target;

  @UiThread
  public SplashView_ViewBinding(SplashView target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.splash_vp_container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mViewPager is null, so any later SplashView code that touches it would throw.
    target.mViewPager = null;
  }
}

/*
 * Connects the two annotated fields of ChangeOrgnizationView to views under source, and clears
 * them again in unbind.
 */
package com.weldatra.green.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ChangeOrgnizationView_ViewBinding implements Unbinder {
  private ChangeOrgnizationView target;

  @UiThread
  public ChangeOrgnizationView_ViewBinding(ChangeOrgnizationView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
    // different type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOrgnizationView target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtKeywords = null;
  }
}

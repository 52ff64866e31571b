/*
 * Binds NewGuidelinesView's fields to views found in a root view and routes rule-introduction
 * clicks to the view's onClick. The constructor fails if a required view is missing, and unbind
 * clears the same references and may run only once.
 */
package com.weldatra.green.app.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class NewGuidelinesView_ViewBinding implements Unbinder {
  private NewGuidelinesView target;

  private View ruleIntroductionView;

  /**
   * Each lookup throws if its id is missing or has the wrong type; the string names the field or
   * method in that error.
   */
  @UiThread
  public NewGuidelinesView_ViewBinding(final NewGuidelinesView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply_use, "field 'mBtnApply'", Button.class);
    ruleIntroductionView = Utils.findRequiredView(source, R.id.cv_rule_introduction, "method 'onClick'");
    // The debouncing listener passes a tap on to target.onClick.
    ruleIntroductionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is already null; otherwise it clears both fields and
   * detaches the click listener so the view no longer holds the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewGuidelinesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mBtnApply = null;

    ruleIntroductionView.setOnClickListener(null);
    ruleIntroductionView = null;
  }
}

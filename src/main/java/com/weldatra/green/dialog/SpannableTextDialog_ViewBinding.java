/*
 * Connects the title, content and OK views of the spannable-text layout to a SpannableTextDialog,
 * and clears them in unbind(). Bind first; unbind is allowed only once.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.green.R;

public class SpannableTextDialog_ViewBinding implements Unbinder {
  private SpannableTextDialog target;

  @UiThread
  public SpannableTextDialog_ViewBinding(SpannableTextDialog target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here instead of leaving the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mAbtnOk = Utils.findRequiredViewAsType(source, R.id.abtn_ok, "field 'mAbtnOk'", AlphaButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpannableTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is nulled, a second unbind throws at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mAbtnOk = null;
  }
}

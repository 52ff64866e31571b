/*
 * Connects the title, message, two button views and the button container of the plain-text layout
 * to a PlainTextDialog. unbind() nulls all five fields, once only.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaTextView;
import com.weldatra.green.R;

public class PlainTextDialog_ViewBinding implements Unbinder {
  private PlainTextDialog target;

  @UiThread
  public PlainTextDialog_ViewBinding(PlainTextDialog target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is absent or the view has another class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'mTvPositive'", AlphaTextView.class);
    target.mTvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'mTvNegative'", AlphaTextView.class);
    // The untyped lookup is used because mLayoutBtn is declared as a plain View; only the presence
    // of the id is checked.
    target.mLayoutBtn = Utils.findRequiredView(source, R.id.ll_btn, "field 'mLayoutBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlainTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvPositive = null;
    target.mTvNegative = null;
    target.mLayoutBtn = null;
  }
}

/*
 * Connects the title, content, OK, cancel and close views of the spannable alert layout to the
 * fields of a MoonBoxAlertSpannableDialog. unbind() nulls all five fields again. Binding must come
 * first, and unbind is allowed only once.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.green.R;

public class MoonBoxAlertSpannableDialog_ViewBinding implements Unbinder {
  private MoonBoxAlertSpannableDialog target;

  @UiThread
  public MoonBoxAlertSpannableDialog_ViewBinding(MoonBoxAlertSpannableDialog target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing or the view is the wrong class. setupContentView
    // can therefore use these fields without null checks.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'mTvContent'", TextView.class);
    target.mAbtnOk = Utils.findRequiredViewAsType(source, R.id.abtn_ok, "field 'mAbtnOk'", AlphaButton.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_alert_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.iv_alert_close, "field 'mTvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoonBoxAlertSpannableDialog target = this.target;
    // Nulling target before the fields are cleared turns any repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mAbtnOk = null;
    target.mTvCancel = null;
    target.mTvClose = null;
  }
}

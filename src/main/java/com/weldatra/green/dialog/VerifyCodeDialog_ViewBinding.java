/*
 * Binds a VerifyCodeDialog to its inflated layout. The constructor finds each required view, casts
 * it to the field's type and stores it in the dialog, then routes the back arrow and the cancel
 * text to the dialog's onClick through debouncing listeners. unbind reverses this once, clearing
 * the fields and detaching the two listeners whose views it kept.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.basics.view.VerifyCodeView;
import com.weldatra.green.R;

public class VerifyCodeDialog_ViewBinding implements Unbinder {
  private VerifyCodeDialog target;

  private View backView;

  private View cancelView;

  @UiThread
  public VerifyCodeDialog_ViewBinding(VerifyCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // puts the quoted description in the message.
    target.mInputContainer = Utils.findRequiredViewAsType(source, R.id.ll_verify_input_container, "field 'mInputContainer'", LinearLayout.class);
    target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.rl_verify_loading_container, "field 'mLoadingContainer'", RelativeLayout.class);
    target.mVcvVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.vcv_verify_input, "field 'mVcvVerifyCodeInput'", VerifyCodeView.class);
    target.mStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_verify_status_container, "field 'mStatusContainer'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    // These two views have no fields in the dialog; backView and cancelView hold them only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.aiv_verify_back, "method 'onClick'");
    backView = view;
    // Debouncing drops a second tap that arrives before the first tap's reset, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a repeated unbind throw instead of touching
    // already-cleared views.
    VerifyCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so setupContentView or the code-finish
    // listener would throw if they ran.
    target.mInputContainer = null;
    target.mLoadingContainer = null;
    target.mVcvVerifyCodeInput = null;
    target.mStatusContainer = null;
    target.mIvLoading = null;
    target.mTvDesc = null;
    target.mTvCountDown = null;

    // Detaching the listeners drops the anonymous objects that hold target, so these views no
    // longer reference the dialog.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

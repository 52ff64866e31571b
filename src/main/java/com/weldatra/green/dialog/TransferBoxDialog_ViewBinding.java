/*
 * Connects a TransferBoxDialog to its inflated layout. The constructor looks up each required view
 * by id, stores it in the dialog's fields, and installs click listeners that forward the details,
 * close and confirm views to btnClick. It keeps its own references to those three views so unbind
 * can detach their listeners, and unbind clears every field and may run only once per binding.
 */
package com.weldatra.green.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.green.R;

public class TransferBoxDialog_ViewBinding implements Unbinder {
  private TransferBoxDialog target;

  private View viewDetailsView;

  private View closeView;

  private View confirmView;

  @UiThread
  public TransferBoxDialog_ViewBinding(TransferBoxDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field in
    // that error message.
    target.mStatusTransfer = Utils.findRequiredView(source, R.id.status_transfer, "field 'mStatusTransfer'");
    target.mStatusLoading = Utils.findRequiredView(source, R.id.status_loading, "field 'mStatusLoading'");
    target.mStatusSuccess = Utils.findRequiredView(source, R.id.status_success, "field 'mStatusSuccess'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTransferBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_box_count, "field 'mTvTransferBoxCount'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mTvResultBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_result_box_count, "field 'mTvResultBoxCount'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_view_details, "field 'mViewDetails' and method 'btnClick'");
    target.mViewDetails = Utils.castView(view, R.id.tv_view_details, "field 'mViewDetails'", TextView.class);
    viewDetailsView = view;
    // A debouncing listener drops a repeat click that arrives before the previous click's reset
    // has run, so a fast double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    // Close and confirm need only listeners, not dialog fields, so they are kept only in closeView
    // and confirmView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail with
    // IllegalStateException instead of clearing twice.
    TransferBoxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these view fields in the dialog throws NullPointerException.
    target.mStatusTransfer = null;
    target.mStatusLoading = null;
    target.mStatusSuccess = null;
    target.mTvTitle = null;
    target.mTvTransferBoxCount = null;
    target.mTvMark = null;
    target.mTvResultBoxCount = null;
    target.mViewDetails = null;
    target.mIvLoading = null;

    // Removing listeners drops the anonymous classes that capture target; on the details view this
    // also removes the listener that setupContentView put on the same view.
    viewDetailsView.setOnClickListener(null);
    viewDetailsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

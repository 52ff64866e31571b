/*
 * Copies the transfer page's views into the matching fields of TransferBoxView, and clears them
 * again in unbind. Each id is looked up under source with findRequiredViewAsType, which throws
 * when a view is missing or has another type.
 */
package com.weldatra.green.app.mybox.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class TransferBoxView_ViewBinding implements Unbinder {
    private TransferBoxView target;

    @UiThread
    public TransferBoxView_ViewBinding(TransferBoxView target, View source) {
        this.target = target;

        // The quoted name labels the field in the error thrown when the view is missing.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.transfer_box_portrait_iv, "field 'mPortraitIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.transfer_box_name_tv, "field 'mNameTv'", TextView.class);
        target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.transfer_box_company_tv, "field 'mCompanyTv'", TextView.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.transfer_box_count_tv, "field 'mCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferBoxView target = this.target;
        // Throws IllegalStateException when the bindings have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the delegate no longer holds any of the page's views.
        target.mNavigationBar = null;
        target.mPortraitIv = null;
        target.mNameTv = null;
        target.mCompanyTv = null;
        target.mCountTv = null;
    }
}

/*
 * Connects the refund-deposit view's three annotated fields to views found in the inflated layout,
 * and clears them on unbind. The constructor needs the layout already inflated as source. Unbind
 * may be called only once per binding.
 */
package com.weldatra.green.app.guide.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class RefundDepositView_ViewBinding implements Unbinder {
    private RefundDepositView target;

    @UiThread
    public RefundDepositView_ViewBinding(RefundDepositView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type, and the
        // message names the field.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_refund_deposit_agreement, "field 'mTvAgreement'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_deposit, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundDepositView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so a second unbind reaches the null check and throws
        // instead of silently re-clearing fields.
        this.target = null;

        target.mNavigationBar = null;
        target.mTvAgreement = null;
        target.mCheckBox = null;
    }
}

/*
 * Binds and clears the navigation bar view for WithdrawalRecordView in the Butter Knife generated
 * style.
 */
package com.weldatra.green.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WithdrawalRecordView_ViewBinding implements Unbinder {
    private WithdrawalRecordView target;

    @UiThread
    public WithdrawalRecordView_ViewBinding(WithdrawalRecordView target, View source) {
        this.target = target;

        // Throws if the layout lacks a NavigationBar with this id, naming the field in the
        // message.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalRecordView target = this.target;
        // A second unbind fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}

/*
 * Binds ManageChildAccountView's navigation bar from the inflated view and clears it again on
 * unbind. findRequiredViewAsType throws when the view is missing or of another type.
 */
package com.weldatra.green.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ManageChildAccountView_ViewBinding implements Unbinder {
    private ManageChildAccountView target;

    @UiThread
    public ManageChildAccountView_ViewBinding(ManageChildAccountView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageChildAccountView target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
    }
}

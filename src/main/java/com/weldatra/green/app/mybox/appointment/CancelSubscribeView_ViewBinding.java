/*
 * Binds the reason screen's navigation bar and extra-text field by id, and nulls both in unbind. A
 * missing or wrongly typed widget makes the lookup fail with the field's name in the error.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CancelSubscribeView_ViewBinding implements Unbinder {
    private CancelSubscribeView target;

    @UiThread
    public CancelSubscribeView_ViewBinding(CancelSubscribeView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'",
                NavigationBar.class);
        target.mEtOther = Utils.findRequiredViewAsType(source, R.id.cancel_subscribe_et_other, "field 'mEtOther'",
                EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CancelSubscribeView target = this.target;
        // A second unbind throws here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, which makes any later unbind hit the check above.
        this.target = null;

        target.mNavigationBar = null;
        target.mEtOther = null;
    }
}

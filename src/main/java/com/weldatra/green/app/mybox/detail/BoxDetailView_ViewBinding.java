/*
 * Binds and releases the navigation bar field of a BoxDetailView. The constructor finds the
 * required view by id inside the source view and assigns it to the target. unbind clears the
 * field, and it works only once.
 */
package com.weldatra.green.app.mybox.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class BoxDetailView_ViewBinding implements Unbinder {
    private BoxDetailView target;

    @UiThread
    public BoxDetailView_ViewBinding(BoxDetailView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxDetailView target = this.target;
        // A second unbind finds the target already null and throws. Callers must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;

    }
}

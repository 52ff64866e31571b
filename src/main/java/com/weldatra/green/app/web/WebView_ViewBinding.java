/*
 * Wires the web screen's container and navigation bar fields to views in the inflated layout on
 * creation, and clears them again on unbind. Both lookups are required, so a layout missing either
 * ID fails at bind time.
 */
package com.weldatra.green.app.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class WebView_ViewBinding implements Unbinder {
    private WebView target;

    @UiThread
    public WebView_ViewBinding(WebView target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the view is missing or of the wrong
        // type.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mContainer'", ViewGroup.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebView target = this.target;
        // A second unbind throws, since the target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mNavigationBar = null;
    }
}

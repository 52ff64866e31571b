/*
 * Looks up the navigation bar and the search field in the source view and assigns them to the
 * matching ChildAccountListView fields; the lookup fails if either view is missing or has another
 * type. unbind clears both fields and may run only once.
 */
package com.weldatra.green.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ChildAccountListView_ViewBinding implements Unbinder {
    private ChildAccountListView target;

    @UiThread
    public ChildAccountListView_ViewBinding(ChildAccountListView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_child_account_list_search_et, "field 'mSearchEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildAccountListView target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mSearchEt = null;
    }
}

/*
 * Fills MemberManagerView's navigation bar and keyword field from a source view, and clears both
 * fields again on unbind. A missing view or one of the wrong type makes the constructor throw.
 */
package com.weldatra.green.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

/**
 * view binding
 *
 */

public class MemberManagerView_ViewBinding implements Unbinder {
    private MemberManagerView target;

    @UiThread
    public MemberManagerView_ViewBinding(MemberManagerView target, View source) {
        this.target = target;

        // Required lookup: the message names the target field if the view is absent or of another
        // class.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.tv_keywords, "field 'mEtKeywords'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MemberManagerView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mEtKeywords = null;
    }
}

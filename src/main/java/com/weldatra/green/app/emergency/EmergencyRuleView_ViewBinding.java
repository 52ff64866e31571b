/*
 * Binding class that looks up the navigation bar in the inflated layout, stores it in the view
 * delegate's field, and clears that field again on unbind.
 */
package com.weldatra.green.app.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class EmergencyRuleView_ViewBinding implements Unbinder {
	private EmergencyRuleView target;

	@UiThread
	public EmergencyRuleView_ViewBinding(EmergencyRuleView target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the layout has no R.id.navigationbar or the view has
		// another type. The quoted field name is used in that error message.
		target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		EmergencyRuleView target = this.target;
		// target is nulled just below, so a second unbind call fails here instead of clearing
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNavigationBar = null;
	}
}

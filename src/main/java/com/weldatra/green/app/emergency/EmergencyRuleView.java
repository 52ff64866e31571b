/*
 * Supplies the layout for the emergency rules screen and styles its navigation bar with a back
 * action and the emergency-unlock title. The generated binding class fills mNavigationBar.
 */
package com.weldatra.green.app.emergency;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class EmergencyRuleView extends ViewDelegate {
	@BindView(R.id.navigationbar)
	NavigationBar mNavigationBar;

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_emergency_rule;
	}

	@Override
	public void initWidget(Bundle savedInstancesState) {
		// Relies on mNavigationBar already being bound from the root layout.
		setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_emergency_open_lock);
	}
}

/*
 * Shows the emergency-unlock rules screen and opens the reason screen when the next button is
 * tapped. The router annotation pairs this presenter with an empty model and a view that only sets
 * up the title bar.
 */
package com.weldatra.green.app.emergency;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = EmergencyRuleModel.class, viewDelegate = EmergencyRuleView.class)
public class EmergencyRuleActivity
		extends ActivityPresenterDelegate<EmergencyRuleModel, EmergencyRuleView>
		implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		Go.startActivity(this, EmergencyReasonActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the next button gets this listener, so onClick can open the reason screen without
		// checking which view was tapped.
		mViewDelegate.setOnClickListener(this, R.id.btn_next);
	}

}

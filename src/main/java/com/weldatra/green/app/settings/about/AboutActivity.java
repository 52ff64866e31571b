/*
 * Hosts the about screen by pairing its model and view delegates through the MVPRouter annotation.
 */
package com.weldatra.green.app.settings.about;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = AboutModel.class, viewDelegate = AboutView.class)
public class AboutActivity extends ActivityPresenterDelegate<AboutModel, AboutView> {
}

/*
 * Splash entry screen whose MVPRouter annotation pairs it with SplashModel and SplashView; beyond
 * the base class it only answers false from hasFinishAnimation.
 */
package com.weldatra.green.app.splash;

import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = SplashModel.class, viewDelegate = SplashView.class)
public class SplashActivity extends ActivityPresenterDelegate<SplashModel, SplashView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

}

/*
 * Presenter for the first splash page: @MVPRouter pairs it with Splash1FragmentModel and
 * Splash1FragmentView, and its constructor and lifecycle overrides only defer to
 * FragmentPresenterDelegate.
 */
package com.weldatra.green.app.splash.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 第1张开屏页面
 */
@MVPRouter(modelDelegate = Splash1FragmentModel.class, viewDelegate = Splash1FragmentView.class)
public class Splash1Fragment extends FragmentPresenterDelegate<Splash1FragmentModel, Splash1FragmentView> {

    /**
     * Android needs a public no-argument constructor to re-create a fragment after state restore.
     */
    public Splash1Fragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

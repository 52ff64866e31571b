/*
 * Presenter for the second splash page: @MVPRouter pairs it with Splash2FragmentModel and
 * Splash2FragmentView, and its constructor and lifecycle overrides only defer to
 * FragmentPresenterDelegate.
 */
package com.weldatra.green.app.splash.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 第2张开屏页面
 */
@MVPRouter(modelDelegate = Splash2FragmentModel.class, viewDelegate = Splash2FragmentView.class)
public class Splash2Fragment extends FragmentPresenterDelegate<Splash2FragmentModel, Splash2FragmentView> {

    /**
     * Android needs a public no-argument constructor to re-create a fragment after state restore.
     */
    public Splash2Fragment() {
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

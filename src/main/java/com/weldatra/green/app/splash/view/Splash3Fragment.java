/*
 * Third splash page, which listens for a tap on splash_btn_go. The tap passes the hosting
 * activity's url extra on to LoginActivity, stores the sp_splash preference as true, and starts
 * login while finishing the current activity.
 */
package com.weldatra.green.app.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 第3张开屏页面
 */
@MVPRouter(modelDelegate = Splash3FragmentModel.class, viewDelegate = Splash3FragmentView.class)
public class Splash3Fragment extends FragmentPresenterDelegate<Splash3FragmentModel, Splash3FragmentView>
    implements View.OnClickListener{

    public Splash3Fragment() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.splash_btn_go) {
            // The hosting activity's intent must carry extras, because getExtras returns null when
            // there are none. A missing url key is simply passed on as null.
            String url=getActivity().getIntent().getExtras().getString("url");
            Intent intent=new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("url", url);
            // Written before the navigation call, so the flag is saved even though the activity
            // finishes in the next step.
            SpUtils.putBoolean(getActivity(), "sp_splash", true);
            Go.startActivityAndFinishSelf(getActivity(), intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.splash_btn_go);
    }
}

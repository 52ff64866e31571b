/*
 * Gives the third splash page the view_splash_3 layout and, after the base ViewDelegate setup in
 * initWidget, sets the page background to white.
 */
package com.weldatra.green.app.splash.view;

import android.os.Bundle;

import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class Splash3FragmentView extends ViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_splash_3;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        setPageBackgroundColorWhite();
    }
}

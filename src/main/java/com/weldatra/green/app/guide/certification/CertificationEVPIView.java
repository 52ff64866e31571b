/*
 * Supplies the layout for the image-capture screen, along with a navigation bar that has a back
 * button and the EVPI title. The bar field is filled by CertificationEVPIView_ViewBinding.
 */
package com.weldatra.green.app.guide.certification;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class CertificationEVPIView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification_evpi;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_certification_evpi);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

}

/*
 * View delegate for the result screen: it inflates its layout and centres the success title on the
 * navigation bar.
 */
package com.weldatra.green.app.emergency;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class EmergencyOpenResultView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_open_result;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mNavigationBar.titleCenterText(R.string.title_emergency_open_lock_success);
    }
}

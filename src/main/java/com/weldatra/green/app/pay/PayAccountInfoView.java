/*
 * View delegate for the pay-account info screen: it inflates activity_pay_account_info and, after
 * the base initWidget, gives the navigation bar the basic style with a back button and this
 * screen's title.
 */
package com.weldatra.green.app.pay;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class PayAccountInfoView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_account_info;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_pay_account_info);
    }
}

/*
 * View delegate for the bind-pay-account screen: it inflates activity_bind_pay_account, and after
 * the base initWidget has run it gives the bound navigation bar the basic style with a back button
 * and this screen's title.
 */
package com.weldatra.green.app.pay;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class BindPayAccountView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.bind_pay_account_alipay_rl)
    RelativeLayout mAliPayRl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bind_pay_account;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_bind_pay_account);
    }
}

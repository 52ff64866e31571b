/*
 * Shows the account's current mobile number under a titled navigation bar with a back button. The
 * number is passed in through setMobile.
 */
package com.weldatra.green.app.settings.mobile;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.view.ViewDelegate;

public class MobileView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mobile;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_mobile);
    }

    public void setMobile(String mobileNo) {
        // The number is not shown as given but passed through FormatUtils.formatPrivateMobileNo
        // first.
        mTvMobile.setText(FormatUtils.formatPrivateMobileNo(mobileNo));
    }
}

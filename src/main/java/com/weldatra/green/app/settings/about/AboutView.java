/*
 * Sets up the about screen: a navigation bar with a back button and the about title, and a text
 * view showing the installed app version. Both widgets are bound by the matching view binding
 * class before initWidget runs.
 */
package com.weldatra.green.app.settings.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class AboutView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_about);
        // Prefixes a capital V to the version name, so a version name of 1.2.0 is shown as V1.2.0.
        mTvVersion.setText("V" + PhoneUtils.getLocalVersionName(getActivity()));
    }
}

/*
 * Screen layout with a navigation bar, a ViewPager and a RadioGroup; initWidget only applies the
 * back-button navigation style, and the pager and radio group get no setup in this class.
 */
package com.weldatra.green.app.record;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class RecordView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.vp_record_container)
    ViewPager mVpRecordContainer;

    @BindView(R.id.rg_record_container)
    RadioGroup mRgRecordContainer;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Called without a title resource, unlike the other screens in this package, which pass
        // one.
        setNavigationBarBasicStyleWithBack(mNavigationBar);
    }
}

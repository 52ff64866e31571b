/*
 * Splash pager view that fills a list with three fragments and shows them in a ViewPager. An inner
 * FragmentPagerAdapter reads that list for both its items and its count. The list must be filled
 * before the adapter is set, because the adapter reads the field directly and keeps no copy.
 */
package com.weldatra.green.app.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.weldatra.green.R;
import com.weldatra.green.app.splash.view.Splash1Fragment;
import com.weldatra.green.app.splash.view.Splash2Fragment;
import com.weldatra.green.app.splash.view.Splash3Fragment;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 起始页的View类
 */
public class SplashView extends ViewDelegate {

    @BindView(R.id.splash_vp_container)
    ViewPager mViewPager;

    private List<Fragment> fragments;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Each initWidget call rebuilds the list with new fragment instances, and the order here
        // is the page order, so Splash1Fragment is position 0.
        fragments = new ArrayList<>();
        fragments.add(new Splash1Fragment());
        fragments.add(new Splash2Fragment());
        fragments.add(new Splash3Fragment());
        // Uses the host activity's support FragmentManager, and FragmentPagerAdapter calls getItem
        // only for pages that manager does not already hold.
        mViewPager.setAdapter(new SplashPagerAdapter(getActivity().getSupportFragmentManager()));
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    class SplashPagerAdapter extends FragmentPagerAdapter {

        public SplashPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count is three here, so the valid positions for getItem are 0 to 2.
            return fragments.size();
        }
    }

}

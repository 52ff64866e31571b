/*
 * View delegate for the map selection screen. It supplies the activity_map_select layout and, when
 * widgets are set up, gives the bound navigation bar the basic style with a back button and the
 * map-select title.
 */
package com.weldatra.green.map;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class MapSelectView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_select;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_map_select);
    }
}

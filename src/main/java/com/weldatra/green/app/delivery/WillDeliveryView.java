/*
 * Supplies the layout and navigation bar for the delivery-type screen: getRootLayoutId names the
 * layout, and initWidget gives the bound bar its title and a back button.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class WillDeliveryView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_will_delivery;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // mNavigationBar must already be bound when this runs, since it is passed straight to the
        // styling call.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_delivery_type);
    }

}

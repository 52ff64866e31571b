/*
 * Supplies the outbound-method screen's layout and gives its navigation bar a back button and
 * title. SelectOutWarehouseActivity wires the buttons.
 */
package com.weldatra.green.app.warehouse;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class SelectOutWarehouseView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    public int getRootLayoutId() {
        return R.layout.activity_select_out_warehouse;
    }

    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_out_warehouse_type);
    }

}

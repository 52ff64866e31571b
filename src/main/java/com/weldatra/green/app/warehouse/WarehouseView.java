/*
 * Supplies the warehouse menu layout and binds its navigation bar plus the in and out buttons.
 * initWidget only sets the title with a back action; click wiring is done by WarehouseActivity
 * through the view delegate.
 */
package com.weldatra.green.app.warehouse;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class WarehouseView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.btn_in_warehouse)
    Button mBtnInWarehouse;

    @BindView(R.id.btn_out_warehouse)
    Button mBtnOutWarehouse;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_warehouse;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_box_manager);
    }
}

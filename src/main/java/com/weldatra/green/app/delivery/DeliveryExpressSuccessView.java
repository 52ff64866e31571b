/*
 * Supplies the layout for the delivery success screen and gives its navigation bar the standard
 * back style with the success title. The bound fields are filled by the generated binding class.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class DeliveryExpressSuccessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.delivery_express_success_btn)
    Button mSuccessBtn;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_express_success;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Base widget setup runs first, and then the title and back style are applied to the bound
        // navigation bar.
        super.initWidget(savedInstanceState);

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_success);

    }
}

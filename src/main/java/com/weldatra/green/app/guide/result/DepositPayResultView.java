/*
 * Lays out the payment result screen and, in initWidget, fills the navigation bar and the two
 * group list rows with fixed text. It uses views held in the fields bound from the layout ids.
 */
package com.weldatra.green.app.guide.result;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class DepositPayResultView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.gliv_address)
    GroupListItemAccessoryView mGlivAddress;
    @BindView(R.id.gliv_phone)
    GroupListItemAccessoryView mGlivPhone;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_deposit_pay_result;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyle(mNavigationBar);
        mNavigationBar.titleText(R.string.title_pay_success);
        // The address row ends with an arrow accessory, while the phone row shows its number as
        // center text instead.
        mGlivAddress.imageView(R.mipmap.ic_launcher)
                .titleText("示例街道1号")
                .accessoryArrow(R.mipmap.ic_launcher);
        mGlivPhone.imageView(R.mipmap.ic_launcher)
                .titleText("联系电话")
                .centerText("000-00000000");
    }
}

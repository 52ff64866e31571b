/*
 * Cash-out screen view: supplies the page layout, gives the navigation bar a titled style with a
 * back action, and turns a CanCashInfo into the text and enabled state of the cash button.
 */
package com.weldatra.green.app.mybox.cash;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CanCashInfo;
import com.weldatra.mvp.view.ViewDelegate;

public class CashMoneyView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.btn_cash_money)
    Button mBtnCashMoney;
    @BindView(R.id.tv_cash_money)
    TextView mTvCashMoney;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash_money;
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cash_money);
    }


    public void refreshPageDatas(CanCashInfo info) {
        // Enabled only when at least one box is held and needBindCard is false; zero boxes or a
        // required card binding disables it, and info must not be null.
        mBtnCashMoney.setEnabled(info.boxNum > 0 && !info.needBindCard);
        mTvCashMoney.setText("拥有" + info.boxNum + "个盒子\n" +
                "(可兑现¥" + info.redeemableAmt + "元)");
    }

}

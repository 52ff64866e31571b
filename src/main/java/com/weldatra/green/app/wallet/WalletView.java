/*
 * Sets up the wallet page's back navigation bar and adds a plain text button on its right that
 * opens the account-binding page. BalanceAccountActivity opens the same page when no withdrawal
 * account is set. The coin balance and balance account containers are bound here, but
 * WalletActivity handles their taps.
 */
package com.weldatra.green.app.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.pay.BindAccountInfoActivity;
import com.weldatra.mvp.view.ViewDelegate;

public class WalletView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.wallet_moon_coin_balance_container_rl)
    RelativeLayout mMoonCoinBalanceLl;
    @BindView(R.id.wallet_account_balance_container_ll)
    LinearLayout mAccountBalanceLl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initWidget(Bundle bundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_my_wallet);

        //绑定账户
        TextView mInputLogistics = new TextView(getActivity());
        mInputLogistics.setText("账户管理");
        mInputLogistics.setTextColor(getActivity().getResources().getColor(R.color.white));
        mInputLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Go.startActivity(getActivity(), BindAccountInfoActivity.class);
            }
        });

        // The text button gets a 15 dp right margin, converted to pixels for the screen density.
        mNavigationBar.addItemInRightWithRightMargin(mInputLogistics, DisplayUtils.dp2px(getActivity(), 15));
    }
}

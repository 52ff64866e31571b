/*
 * Routes taps on the wallet page: the coin balance area opens recharge, the coupon icon opens
 * coupons, and the balance account area opens BalanceAccountActivity. The view delegate wires the
 * three ids to this listener, and the model holds nothing.
 */
package com.weldatra.green.app.wallet;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.coupon.CouponActivity;
import com.weldatra.green.app.wallet.recharge.RechargeActivity;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 我的钱包
 */
@MVPRouter(modelDelegate = WalletModel.class, viewDelegate = WalletView.class)
public class WalletActivity extends ActivityPresenterDelegate<WalletModel, WalletView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered after super.onCreate. Each id must exist in the wallet layout, and the coupon
        // icon is reached only by its id because the view has no field for it.
        mViewDelegate.setOnClickListener(this,
                R.id.wallet_moon_coin_balance_container_rl,
                R.id.wallet_coupon_iv,
                R.id.wallet_account_balance_container_ll
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_moon_coin_balance_container_rl:
                //我的月亮币余额
                Go.startActivity(this, RechargeActivity.class);
                break;
            case R.id.wallet_coupon_iv:
                //我的优惠券
                Go.startActivity(this, CouponActivity.class);
                break;
            case R.id.wallet_account_balance_container_ll:
                //我的余额账户
                Go.startActivity(this, BalanceAccountActivity.class);
                break;
            default:
                break;
        }
    }
}

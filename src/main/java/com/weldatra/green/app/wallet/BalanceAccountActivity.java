/*
 * Shows the wallet balance page from the cached account info and sends the withdraw tap to one of
 * two pages: the account-binding page when no withdrawal account is on record, otherwise the
 * withdraw page. The view delegate fills the balance and mobile text and passes the tap back to
 * onClick here.
 */
package com.weldatra.green.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.pay.BindAccountInfoActivity;
import com.weldatra.green.app.wallet.withdraw.WithdrawActivity;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 钱包--余额账户
 */
@MVPRouter(modelDelegate = BalanceAccountModel.class, viewDelegate = BalanceAccountView.class)
public class BalanceAccountActivity extends ActivityPresenterDelegate<BalanceAccountModel, BalanceAccountView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cache is read once at creation, so a later change to the cached account info does
        // not show until the page is created again.
        mViewDelegate.refreshAccountData(CacheDataManager.getInstance().getAccountInfo());
        mViewDelegate.setOnClickListener(this, R.id.main_balance_account_withdraw_tv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_balance_account_withdraw_tv) {
            // Both pages below read the cached account info, so without it the tap does nothing.
            if (CacheDataManager.getInstance().getAccountInfo() == null) {
                return;
            }

            //(条件：余额无限制)
            //如果未绑账户，则去绑定页面
            if(TextUtils.isEmpty(CacheDataManager.getInstance().getAccountInfo().getWithdrawAccount())){
                Go.startActivity(this, BindAccountInfoActivity.class);
            }
            //如果绑了账户，去提现页面
            else {
                Intent intent = new Intent(this, WithdrawActivity.class);
                Go.startActivity(this, intent);
            }
        }
    }
}

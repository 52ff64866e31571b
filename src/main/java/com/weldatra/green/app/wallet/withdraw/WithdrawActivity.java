/*
 * Runs the withdrawal screen: it shows cached account info, loads the bound cards to choose the
 * payout card, and on confirm requests a withdrawal of the entered amount. A successful withdrawal
 * posts a refresh event, fills the returned record with the cached mobile number and the amount,
 * and moves on to the result screen. mBankCard links the list load to the confirm button, which
 * does nothing until a card has been resolved.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.entity.WithdrawBalance;
import com.weldatra.green.entity.WithdrawBean;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.List;

@MVPRouter(modelDelegate = WithdrawModel.class, viewDelegate = WithdrawView.class)
public class WithdrawActivity extends ActivityPresenterDelegate<WithdrawModel, WithdrawView> implements View.OnClickListener {

    private BankCard mBankCard;


    private void getBindAccountList() {
        mModelDelegate.reqBindAccountList(this, new OnResultListener<WithdrawBean<BankCard>>() {
            @Override
            public void onResult(WithdrawBean<BankCard> bankCardBean) {
                handleBindAccountList(bankCardBean);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(WithdrawActivity.this, errorMsg);
            }
        });
    }

    private void handleBindAccountList(WithdrawBean<BankCard> bankCardBean) {
        if(bankCardBean != null){
            List<BankCard> bankCardList = bankCardBean.getItems();

            // The default (withdrawBank) card, else the first, is the payout card; none when the
            // list is empty. It is shown in the header together with the agreement link.
            mBankCard = bankCardList.isEmpty() ? null : bankCardList.get(0);
            // There is no break, so when several cards are flagged the last flagged one wins; for
            // example, [A, B flagged, C flagged] gives C.
            for (BankCard card : bankCardList) {
                if (card.withdrawBank) {
                    mBankCard = card;
                }
            }
            if(mViewDelegate != null) {
                mViewDelegate.refreshHeader(mBankCard);
                mViewDelegate.initAgreementEffect(bankCardBean.getWithdrawUrl());
            }
        }
    }

    private void withdrawBalance(final int bankCardId, final String redeemAmt){
        mModelDelegate.reqWithdrawBalance(this, bankCardId, redeemAmt, new OnResultListener<WithdrawBalance>() {
            @Override
            public void onResult(WithdrawBalance withdrawBalance) {
                handleBalance(withdrawBalance, redeemAmt);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(WithdrawActivity.this, errorMsg);
            }
        });
    }

    private void handleBalance(WithdrawBalance withdrawBalance, String redeemAmt) {
        RxBus.getInstance().post(new NeedToRefresh());
        // The mobile number and the amount are filled in here rather than read from the response,
        // so the result screen gets every value it displays.
        withdrawBalance.setMoblie(CacheDataManager.getInstance().getAccountInfo().getMobile());
        withdrawBalance.setRedeemAmt(redeemAmt);
        Intent intent = new Intent(WithdrawActivity.this, WithdrawResultActivity.class);
        // The record travels as a Serializable extra under "withdraw_balance", the key
        // WithdrawResultActivity reads back.
        intent.putExtra("withdraw_balance",withdrawBalance);
        Go.startActivityAndFinishSelf(WithdrawActivity.this,intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_confirm_btn:
                // A tap before the list loads, or when no card is bound, is ignored; the amount
                // string is passed on as the view returns it.
                if (mBankCard != null) {
                    withdrawBalance(mBankCard.getId(), mViewDelegate.getWithdrawMoney());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.withdraw_confirm_btn);
        mViewDelegate.refreshDatas(CacheDataManager.getInstance().getAccountInfo());
        getBindAccountList();
    }
}

/*
 * Entry screen showing how much can be cashed out. Its data is re-requested on every onResume, so
 * it is current after returning from the cash or add-card screens. The button opens CashActivity.
 * When boxes are available but no bank card is bound, a dialog offers to open
 * AddWithdrawBankCardActivity.
 */
package com.weldatra.green.app.mybox.cash;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.wallet.withdraw.AddWithdrawBankCardActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.CanCashInfo;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CashMoneyModel.class, viewDelegate = CashMoneyView.class)
public class CashMoneyActivity extends ActivityPresenterDelegate<CashMoneyModel, CashMoneyView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_cash_money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume rather than in onCreate, so the page refreshes whenever the user
        // comes back.
        getData();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cash_money) {
            Go.startActivity(CashMoneyActivity.this, CashActivity.class);
        }
    }

    private void getData() {
        mModelDelegate.reqCash(this, new OnResultListener<CanCashInfo>() {
            @Override
            public void onResult(CanCashInfo canCashInfo) {
                // Skips updating when the view delegate is already gone by the time the response
                // arrives.
                if (mViewDelegate != null) {
                    mViewDelegate.refreshPageDatas(canCashInfo);
                    showTips(canCashInfo);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(CashMoneyActivity.this, errMsg);
            }
        });
    }

    private void showTips(CanCashInfo canCashInfo) {
        // Both conditions must hold; with boxNum 0 no reminder appears. Because loading happens on
        // each resume, the reminder returns until a card is bound.
        if (canCashInfo.boxNum > 0 && canCashInfo.needBindCard) {
            new MoonBoxAlertDialog.Builder()
                    .setTitle("提醒")
                    .setMessage("您还未添加银行卡，无法兑现，是否前往添加？")
                    .setNegativeButton("取  消", null)
                    .setPositiveButton("去添加", new MoonBoxAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment, View v) {
                            Go.startActivity(CashMoneyActivity.this, AddWithdrawBankCardActivity.class);
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), "MoonBoxAlertDialog");
        }
    }
}

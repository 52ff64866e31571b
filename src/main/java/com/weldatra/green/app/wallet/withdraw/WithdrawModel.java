/*
 * Issues the two requests of the withdrawal screen, the bound-card list and the withdrawal itself,
 * each with a progress dialog. The list request uses the same request code as the card management
 * list, but its result is parsed into WithdrawBean, which also carries the agreement link.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.WithdrawBalance;
import com.weldatra.green.entity.WithdrawBean;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class WithdrawModel implements IModelDelegate {
    public void reqBindAccountList(AppCompatActivity activity, OnResultListener<WithdrawBean<BankCard>> onResultListener){
        RequestWrapper.reqServerShowProgress(activity, null, "10005001", "0.1", true, "加载中...", false, onResultListener);
    }

    /**
     * Sends the card id and the amount as strings; the amount is passed through unchanged, so any
     * formatting or checking has to happen before this call.
     */
    public void reqWithdrawBalance(AppCompatActivity activity, Integer bankCardId, String redeemAmt, OnResultListener<WithdrawBalance> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("bankCardId", String.valueOf(bankCardId));
        params.put("redeemAmt", redeemAmt);
        RequestWrapper.reqServerShowProgress(activity, params, "10005013", "0.1", true, "提现中...", false, onResultListener);
    }
}

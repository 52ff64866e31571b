/*
 * Builds the add-bank-card request parameters and sends them through RequestWrapper with a
 * progress indicator, passing the outcome to the given listener.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.weldatra.green.entity.SupportBanks;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class AddWithdrawBankCardModel implements IModelDelegate {
    public void reqAddBankCard(AppCompatActivity activity, String authId, String cardNum, SupportBanks.BankItem bankItem, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("cardNum", cardNum);
        // authId is left out entirely when it is null or empty, so an unscanned card sends only
        // the card number, bank name and bank code.
        if (!TextUtils.isEmpty(authId)){
            map.put("authId", authId);
        }
        map.put("bankName", bankItem.bankName);
        map.put("bankCode", bankItem.bankCode);
        RequestWrapper.reqServerShowProgress(activity, map, "10005003", "0.1", true, "添加中...", false, onResultListener);
    }
}

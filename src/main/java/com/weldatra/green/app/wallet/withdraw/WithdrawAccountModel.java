/*
 * Wraps the three server requests of the card management screen: fetching the card list, marking a
 * card as the withdrawal account, and unbinding a card. The two write calls build a map of string
 * parameters. Every call hands a request code to RequestWrapper, which reports back through the
 * given listener.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.BankCard;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class WithdrawAccountModel implements IModelDelegate {
    /**
     * Sends no parameters and shows no progress dialog; the screen shows its own loading viewport
     * for this call instead.
     */
    public void reqBankCardList(AppCompatActivity activity, OnResultListener<PagesBean<BankCard>> resultListener){
        RequestWrapper.reqServer(activity, null, "10005001", "0.1", true, resultListener);
    }

    /**
     * Sends all five card fields as strings; the numeric id is converted by String.valueOf.
     */
    public void reqSetWithdrawAccount(AppCompatActivity activity, BankCard card, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", card.bankCode);
        params.put("bankName", card.bankName);
        params.put("cardNum", card.cardNum);
        params.put("cardType", card.cardType);
        params.put("id", String.valueOf(card.id));

        RequestWrapper.reqServerShowProgress(activity, params, "10005002", "0.1", true,
                "修改中...", false, onResultListener);
    }

    /**
     * Only the id and the card number identify the card to remove.
     */
    public void reqUnbindCard(AppCompatActivity activity, BankCard card, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(card.id));
        params.put("cardNum", card.cardNum);

        RequestWrapper.reqServerShowProgress(activity, params, "10005005", "0.1", true,
                "删除中...", false, onResultListener);
    }
}

/*
 * Builds parameter maps for the deposit screen and sends them through RequestWrapper, with a
 * progress message shown. There are three requests: create a deposit order, confirm it with the
 * payment result, and fetch the deposit info. Each request is named by a code string and the
 * version "0.1", and its listener gets the typed reply or a failure message.
 */
package com.weldatra.green.app.guide.deposit;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.DepositInfo;
import com.weldatra.green.entity.PayDeposit;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.utils.Base64;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class PayDepositModel implements IModelDelegate {
    public void reqChargeDeposit(AppCompatActivity activity, PayType payType, String payValue, OnResultListener<PayDeposit> listener) {
        Map<String, String> params = new HashMap<>();
        // The pay type is sent as its toString text.
        params.put("payType", payType.toString());
        params.put("depositAmt", payValue);
        RequestWrapper.reqServerShowProgress(activity, params, "10002006", "0.1", true, "创建押金支付订单中...", false, listener);
    }

    public void reqConfirmChargeDeposit(AppCompatActivity activity, PayDeposit payDeposit, String resultInfo, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("payType", payDeposit.payType.toString());
        // The raw payment result string is Base64-encoded before it is sent.
        params.put("resultInfo", Base64.encode(resultInfo));
        // The order number, amount, record id and trade type all come from the order returned by
        // reqChargeDeposit.
        params.put("orderNo", payDeposit.orderNo);
        // Sends the order's chargeMoney, not the amount the client asked for.
        params.put("payAmt", String.valueOf(payDeposit.chargeMoney));
        params.put("recordId", String.valueOf(payDeposit.recordId));
        params.put("tradeType", payDeposit.tradeType.toString());
        RequestWrapper.reqServerShowProgress(activity, params, "10002007", "0.1", true, "加载中...", false, listener);
    }

    public void reqDepositInfo(AppCompatActivity activity, OnResultListener<DepositInfo> listener) {
        // Passes null for the params, so this request adds no fields of its own.
        RequestWrapper.reqServerShowProgress(activity, null, "10006001", "0.1", true, "加载中...", false, listener);
    }
}

/*
 * Builds the two server requests of the pay-account binding flow and hands each to
 * RequestWrapper.reqServerShowProgress with the activity, a string map of parameters, a service
 * code, version "0.1" and a progress message. reqBindAccount asks the server for an order and
 * delivers a BindAccountOrder to its listener. reqConfirmCharge takes such an order and sends its
 * fields back together with the payment result text.
 */
package com.weldatra.green.app.pay;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.BindAccountOrder;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.utils.Base64;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class BindPayAccountModel implements IModelDelegate {

    public void reqBindAccount(AppCompatActivity activity, PayType payType, double amt, OnResultListener<BindAccountOrder> listener) {
        Map<String, String> content = new HashMap<>(16);
        content.put("payType", payType.toString());
        // The amount is sent as Java's text for a double, so 0.01 becomes "0.01" and 1 becomes
        // "1.0".
        content.put("amt", String.valueOf(amt));
        RequestWrapper.reqServerShowProgress(activity, content, "10005012", "0.1",
                true, "创建订单...", false, listener);
    }

    public void reqConfirmCharge(AppCompatActivity activity, BindAccountOrder bindAccountOrder, String result, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> content = new HashMap<>(16);
        content.put("payType", bindAccountOrder.getPayType());
        // Only the raw result string is Base64-encoded; the order fields are copied as the order
        // holds them.
        content.put("resultInfo", Base64.encode(result));
        content.put("orderNo", bindAccountOrder.getOrderNo());
        content.put("payAmt", String.valueOf(bindAccountOrder.getPayAmt()));
        content.put("recordId", String.valueOf(bindAccountOrder.getRecordId()));
        content.put("tradeType", bindAccountOrder.getTradeType());
        RequestWrapper.reqServerShowProgress(activity, content, "10002007", "0.1",
                true, "绑定中...", false, listener);
    }
}

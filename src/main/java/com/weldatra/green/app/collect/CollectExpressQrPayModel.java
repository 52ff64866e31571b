/*
 * Builds the QR-payment request: orderId and payType go into a parameter map that RequestWrapper
 * sends under a fixed request code with a progress indicator, handing the parsed PayQrInfo or an
 * error message to the listener. It differs from the pay-way model's request only in the request
 * code.
 */
package com.weldatra.green.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.PayQrInfo;
import com.weldatra.green.mvp.model.BaseBleModel;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectExpressQrPayModel extends BaseBleModel {

    public void reqGetPayQR(AppCompatActivity activity, String orderId, String payType, OnResultListener<PayQrInfo> resultListener) {
        Map<String, String> dataMap = new HashMap<>(16);
        dataMap.put("payType", payType);
        dataMap.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(activity, dataMap, "10003011", "0.1", true,
                "加载中...", false, resultListener);
    }
}

/*
 * Builds the pay-URL request for the pay-way page. payType and orderId go into a parameter map,
 * which RequestWrapper sends under a fixed request code while showing a progress indicator. The
 * parsed PayQrInfo or an error message comes back through the listener.
 */
package com.weldatra.green.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.PayQrInfo;
import com.weldatra.green.mvp.model.BaseBleModel;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectExpressPayWayModel extends BaseBleModel {

    //获取支付二维码链接
    public void reqGetPayQrUrl(AppCompatActivity activity, String orderId, String payTypeCode, OnResultListener<PayQrInfo> resultListener) {
        Map<String, String> dataMap = new HashMap<>(16);
        dataMap.put("payType", payTypeCode);
        dataMap.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(activity, dataMap, "10003012", "0.1", true,
                "加载中...", false, resultListener);
    }
}

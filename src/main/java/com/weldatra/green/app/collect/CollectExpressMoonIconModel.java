/*
 * Builds the coin payment request for a collection order. The coins and order id go into a string
 * map, which RequestWrapper sends while showing a progress message, then it hands the result to
 * the given listener.
 */
package com.weldatra.green.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.mvp.model.BaseBleModel;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * @tips 月币--揽件
 */

public class CollectExpressMoonIconModel extends BaseBleModel {


    public void reqCollectPayMoonCoin(AppCompatActivity context, String orderId, String money, OnResultListener<String> onResultListener) {
        Map<String, String> request = new HashMap<>(16);
        request.put("coins", money);
        request.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(context, request, "10003009", "0.1", true, "支付中..", false, onResultListener);
    }

}

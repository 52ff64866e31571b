/*
 * Builds the parameter maps for the pay screen's three server calls and sends each one through
 * RequestWrapper with a progress message. The three calls create the order, get a QR pay URL and
 * pay with coins. Every value is sent as a string, and each result reaches the caller's
 * OnResultListener.
 */
package com.weldatra.green.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.PayQrInfo;
import com.weldatra.green.mvp.model.BaseBleModel;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class CollectExpressNeedToPayModel extends BaseBleModel {

    public void startCollectPay(AppCompatActivity activity, String senderPhone, String receivePhone,
                                String expressNumber, String boxFee, String deliveryFee, String selectedBoxId,
                                String address, double lat, double lon,
                                final OnResultListener<CollectOrderInfo> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        // Sender location and place come from values stored in SpUtils, not from the arguments.
        // The lat and lon arguments belong to the receiver and are sent as receiverLat and
        // receiverLon, so 31.2 becomes "31.2".
        String lon2 = SpUtils.getString(activity, "sp_lon");
        String lat2 = SpUtils.getString(activity, "sp_lat");
        String address2 = SpUtils.getString(activity, "sp_address");
        params.put("senderMobile", senderPhone);
        params.put("receiverMobile", receivePhone);
        params.put("boxId", selectedBoxId);
        params.put("lat", lat2);
        params.put("lon", lon2);
        params.put("senderPlace", address2);
        params.put("deliveryNo", expressNumber);
        params.put("boxFee", boxFee);
        params.put("deliveryFee", deliveryFee);
        // The caller has already turned an empty or null receiver address into an empty string.
        params.put("receiverPlace", address);
        params.put("receiverLat", String.valueOf(lat));
        params.put("receiverLon", String.valueOf(lon));
        RequestWrapper.reqServerShowProgress(activity, params, "10003008", "0.1", true, "加载中...",
            false, onResultListener);
    }

    /*
     *调二维码接口
     *
     */
    public void reqGetPayQrUrl(AppCompatActivity activity, String orderId, String payType,
                               final OnResultListener<PayQrInfo> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("payType", payType);
        // The order id arrives as text because the caller appends it to an empty string.
        params.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(activity, params, "10003012", "0.1", true, "加载中...",
            false, onResultListener);
    }

    /**
     * Sends the order id and the coin count, both as text, with a progress message of its own.
     */
    public void reqCollectPayMoonCoin(AppCompatActivity activity, String orderId, String coins,
                                      final OnResultListener<String> onResultListener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("coins", coins);
        params.put("orderId", orderId);
        RequestWrapper.reqServerShowProgress(activity, params, "10003009", "0.1", true, "支付中..",
            false, onResultListener);
    }
}

/*
 * Turns each step of the box appointment flow into a parameter map and passes it to RequestWrapper
 * with an endpoint code and version "0.1"; the caller's listener receives the parsed result. Order
 * creation, zero-amount ordering and price calculation send the same six fields and differ only in
 * endpoint code and progress text. All calls except cancel show a progress message while the
 * request runs.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.MakeAppointInfo;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.ShoppingOrderInfo;
import com.weldatra.green.utils.Base64;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MakeBoxAppointmentModel implements IModelDelegate {

    /**
     * totalPrice receives the activity's payable amount after any discount; couponId is an empty
     * string when no coupon is used.
     */
    public void reqMakeAppointOrderInfo(AppCompatActivity activity, String items, int totalNum,
                                        BigDecimal totalPrice, PayType payType, int netId, String couponId, OnResultListener<ShoppingOrderInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("totalNum", String.valueOf(totalNum));
        params.put("totalPrice", totalPrice.toString());
        params.put("payType", payType.toString());
        params.put("netId", String.valueOf(netId));
        params.put("items", items);
        params.put("couponId", couponId);
        RequestWrapper.reqServerShowProgress(activity, params, "10007004", "0.1", true, "预约中...", false, listener);
    }

    /**
     * Same fields as reqMakeAppointOrderInfo but a different endpoint code, used when the amount
     * due is zero.
     */
    public void reqMakeAppointOrderInfoZero(AppCompatActivity activity, String items, int totalNum,
                                            BigDecimal totalPrice, PayType payType, int netId, String couponId, OnResultListener<ShoppingOrderInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("totalNum", String.valueOf(totalNum));
        params.put("totalPrice", totalPrice.toString());
        params.put("payType", payType.toString());
        params.put("netId", String.valueOf(netId));
        params.put("items", items);
        params.put("couponId", couponId);
        RequestWrapper.reqServerShowProgress(activity, params, "10007012", "0.1", true, "预约中...", false, listener);
    }


    /**
     * The address is sent under the key "place".
     */
    public void reqMakeAppointInfo(AppCompatActivity activity, double lon, double lat, String address, OnResultListener<MakeAppointInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(lon));
        params.put("lat", String.valueOf(lat));
        params.put("place", address);
        RequestWrapper.reqServerShowProgress(activity, params, "10007003", "0.1", true, "加载中...", false, listener);
    }


    /**
     * The recordId argument is sent under the key "reason", and this call uses reqServer, which
     * takes no progress message.
     */
    public void cancel(AppCompatActivity activity, String recordId, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("reason", recordId);
        RequestWrapper.reqServer(activity, params, "10007006", "0.1", true, listener);
    }

    /**
     * Reads every field from the order returned by the server. String.valueOf turns a null payAmt
     * into the text "null" rather than throwing.
     */
    public void reqConfirmPayResult(AppCompatActivity activity, ShoppingOrderInfo orderInfo, String resultInfo, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("payType", orderInfo.payType);
        // The raw payment result, either Alipay's result string or "0" for WeChat, is
        // Base64-encoded before sending.
        params.put("resultInfo", Base64.encode(resultInfo));
        params.put("orderNo", orderInfo.orderNo);
        params.put("payAmt", String.valueOf(orderInfo.payAmt));
        params.put("recordId", String.valueOf(orderInfo.recordId));
        params.put("tradeType", orderInfo.tradeType);
        RequestWrapper.reqServerShowProgress(activity, params, "10002007", "0.1", true, "加载中...", false, listener);
    }

    /**
     * The argument order differs from the order-creation methods (couponId comes before totalNum),
     * so callers must match this signature; totalPrice is the undiscounted total.
     */
    public void reqCalculatePrice(AppCompatActivity activity, String items, String couponId, int totalNum, BigDecimal totalPrice, PayType payType, int netId, OnResultListener<ShoppingOrderInfo> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("totalNum", String.valueOf(totalNum));
        params.put("totalPrice", totalPrice.toString());
        params.put("payType", payType.toString());
        params.put("netId", String.valueOf(netId));
        params.put("items", items);
        params.put("couponId", couponId);
        RequestWrapper.reqServerShowProgress(activity, params, "10007008", "0.1", true, "计算中...", false, listener);
    }
}

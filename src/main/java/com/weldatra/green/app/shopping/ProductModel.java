/*
 * Builds request parameter maps for the shopping flow and hands each to RequestWrapper with a
 * fixed service code and version "0.1", returning the result through the caller's
 * OnResultListener. Every request except cancel first reads longitude, latitude and place from
 * SpUtils preferences, so those values must already be stored for the server to receive them. The
 * two reqGetOpenBoxesPayInfo overloads differ in input: one sends totals and items for the
 * selected products with a fixed pay type, and the other forwards chosen keys from a
 * caller-supplied map.
 */
package com.weldatra.green.app.shopping;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.DPayOrderResult;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 产品的Model类
 */

public class ProductModel implements IModelDelegate {

    /**
     * 请求产品信息
     */

    public void reqGetProductInfo(AppCompatActivity activity, String boxNo, OnResultListener<DProduct> listener) {
        // Location and place come from shared preference keys, and whatever SpUtils returns for
        // them is sent as it is.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", address);
        map.put("boxNo", boxNo);
        // Service code "10081015"; the box number is the only caller-supplied field, and the
        // listener is typed to receive a DProduct.
        RequestWrapper.reqServerShowProgress(activity, map, "10081015", "0.1", true, "请稍等...", false, listener);
    }

    /**
     * 获取支付信息
     */
    public void reqGetOpenBoxesPayInfo(AppCompatActivity activity, float totalPrice, String netId, int totalNum, String items, OnResultListener<DPayOrderResult> listener) {
        // This overload always sends the pay type "WECHAT", so no other pay type can be requested
        // through it.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<String, String>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("place", address);
        map.put("payType", "WECHAT");
        // Numbers become text by string concatenation, so a totalPrice of 12.5f is sent as "12.5",
        // 12f as "12.0", and a totalNum of 3 as "3".
        map.put("totalPrice", totalPrice + "");
        map.put("netId", netId);
        map.put("totalNum", totalNum + "");
        map.put("items", items);

        // Service code "10081020"; the listener is typed to receive a DPayOrderResult.
        RequestWrapper.reqServerShowProgress(activity, map, "10081020", "0.1", true, "请稍等...", false, listener);
    }

    /**
     * 确认支付开门
     */

    public void reqGetOpenBoxesPayInfo(AppCompatActivity activity, Map<String, String> params, OnResultListener<SuccessNoneBean> listener) {
        // Only the listed keys are copied from params into a fresh map that also carries the
        // location. Any other entries in params are dropped, and a listed key absent from params
        // is stored with a null value, because Map.get returns null for it.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> param = new HashMap<>();
        param.put("lon", lon);
        param.put("lat", lat);
        param.put("place", address);
        param.put("payType", params.get("payType"));
        param.put("resultInfo", params.get("resultInfo"));
        param.put("orderNo", params.get("orderNo"));
        param.put("payAmt", params.get("payAmt"));
        param.put("recordId", params.get("recordId"));
        param.put("tradeType", params.get("tradeType"));
        param.put("id", params.get("id"));
        param.put("boxNos", params.get("boxNos"));
        // Service code "10081022"; the listener is typed to SuccessNoneBean, so no response
        // payload is expected.
        RequestWrapper.reqServerShowProgress(activity, param, "10081022", "0.1", true, "请稍等...", false, listener);
    }

    /**
     * 取消订单
     */
    public void cancel(AppCompatActivity activity, String orderNo, OnResultListener<SuccessNoneBean> listener) {
        // Unlike the other requests, this one adds no location fields, and the order number is
        // sent under the key "reason".
        Map<String, String> map = new HashMap<>(16);
        map.put("reason", orderNo);

        // Uses reqServer rather than reqServerShowProgress, with service code "10007006", and
        // passes no waiting text.
        RequestWrapper.reqServer(activity, map, "10007006", "0.1",
                true, listener);
    }
}

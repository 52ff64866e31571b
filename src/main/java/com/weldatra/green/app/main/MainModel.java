/*
 * Builds request parameter maps for the main screen's server calls and sends them through
 * RequestWrapper, each under a numeric service code with version 0.1, returning results to the
 * caller's OnResultListener. The location-based calls read the last stored longitude, latitude and
 * address from SharedPreferences. Some calls show a loading dialog through reqServerShowProgress,
 * the rest go through reqServer without one.
 */
package com.weldatra.green.app.main;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.entity.MakeAppointInfo;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.ShoppingOrderInfo;
import com.weldatra.green.utils.Base64;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModel implements IModelDelegate {

  /**
   * Sends the stored location with the request; showProgress picks the wrapper variant, so false
   * gives the silent call that MainActivity uses for pull-to-refresh and background reloads.
   */
  public void reqAccountInfo(AppCompatActivity activity, boolean showProgress,
      OnResultListener<AccountInfo> accountInfoOnResultListener) {
    String lon = SpUtils.getString(activity, "sp_lon");
    String lat = SpUtils.getString(activity, "sp_lat");
    String place = SpUtils.getString(activity, "sp_address");
    Map<String, String> params = new HashMap<>();
    params.put("lon", lon);
    params.put("lat", lat);
    params.put("place", place);
    if (showProgress) {
      RequestWrapper.reqServerShowProgress(activity, params, "10001004",
          "0.1", true, "加载中...", false, accountInfoOnResultListener);
    } else {
      RequestWrapper.reqServer(activity, params, "10001004", "0.1", true,
          accountInfoOnResultListener);
    }
  }

  public void reqFastOutStoreConfirmAndPay(AppCompatActivity activity,
      String orderNo, PayType type, OnResultListener<ShoppingOrderInfo> listener) {
    Map<String, String> params = new HashMap<>();
    params.put("orderNo", orderNo);
    // The pay type is sent as its toString text.
    params.put("payType", type.toString());
    RequestWrapper.reqServer(activity, params, "10007011", "0.1", true,
        listener);
  }

  public void reqPayWay(AppCompatActivity activity, OnResultListener<MakeAppointInfo> listener) {
    String lon = SpUtils.getString(activity, "sp_lon");
    String lat = SpUtils.getString(activity, "sp_lat");
    String place = SpUtils.getString(activity, "sp_address");
    Map<String, String> params = new HashMap<>();
    params.put("lon", lon);
    params.put("lat", lat);
    params.put("place", place);
    RequestWrapper.reqServerShowProgress(activity, params, "10007003", "0.1",
        true, "加载中...", false, listener);
  }

  /**
   * 确认支付结果
   *
   * @param activity activity
   * @param payType 订单信息
   * @param resultInfo 获取的支付相关信息
   * @param onResultListener 确认支付结果的回调
   */
  public void reqConfirmPayResult(AppCompatActivity activity, ShoppingOrderInfo
      payType, String resultInfo, OnResultListener<SuccessNoneBean> onResultListener) {
    // The payType argument is the whole order: its fields fill five of the six params, and
    // resultInfo is Base64-encoded before it is sent.
    Map<String, String> params = new HashMap<>();
    params.put("payType", payType.payType);
    params.put("resultInfo", Base64.encode(resultInfo));
    params.put("orderNo", payType.orderNo);
    params.put("payAmt", String.valueOf(payType.payAmt));
    params.put("recordId", String.valueOf(payType.recordId));
    params.put("tradeType", payType.tradeType);
    RequestWrapper.reqServerShowProgress(activity, params, "10002007", "0.1",
        true, "加载中...", false,onResultListener);
  }

  public void uploadEmergencyOpenLock(AppCompatActivity activity, List<EmergencyOpenLockInfo> infos
      , OnResultListener<SuccessNoneBean> listener) {
    // The whole list is serialised by Gson into one JSON string under items, so the request stays
    // a flat string map; an empty list still sends a JSON array.
    Map<String, String> map = new HashMap<>(16);
    Gson gson = new Gson();
    map.put("items", gson.toJson(infos));
    RequestWrapper.reqServer(activity, map, "10003006", "0.1", true, listener);
  }

}

/*
 * Builds and sends the warehouse requests. Each method reads longitude, latitude and address
 * through SpUtils with the activity as context and puts them under lon, lat and place. It then
 * adds its own fields and hands the map to RequestWrapper.reqServerShowProgress with its service
 * code, the literal "0.1" and a label such as "领用中..." (collecting). Results arrive only through
 * the listener, so callers must act in the callback, not after the call returns. Most methods
 * expect PagesBean results; the two order methods take a plain String listener.
 */
package com.weldatra.green.app.warehouse;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DWarehouse;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class WarehouseModel implements IModelDelegate {
    /**
     * Collect request. The user id becomes its decimal string (e.g. 1024L gives "1024") and is
     * sent as receiveMemberId. qrCodes goes unchanged under boxIds, so any joining of several
     * codes must happen in the caller. idType is fixed at "1".
     */
    public void reqCollectToWarehouse(AppCompatActivity activity, long userId, String qrCodes, OnResultListener<PagesBean<String>> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("receiveMemberId", userId + "");
        params.put("boxIds", qrCodes);
        params.put("idType", "1");
        RequestWrapper.reqServerShowProgress(activity, params, "10004101", "0.1", true, "领用中...", false, listener);
    }
    /**
     * Same shape as the collect request, but the member goes under revertMemberId and the label is
     * "归还中..." (returning).
     */
    public void reqReturnToWarehouse(AppCompatActivity activity, long userId, String qrCodes, OnResultListener<PagesBean<String>> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("revertMemberId", userId + "");
        params.put("boxIds", qrCodes);
        params.put("idType", "1");
        RequestWrapper.reqServerShowProgress(activity, params, "10004102", "0.1", true, "归还中...", false, listener);
    }
    /**
     * Member search. The keyword is passed unchanged under keywords, and results come back as a
     * PagesBean of AccountInfo, the type AccountInfoAdapter displays.
     */
    public void reqSearchMembers(AppCompatActivity activity, String keyword, OnResultListener<PagesBean<AccountInfo>> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("keywords", keyword);
        RequestWrapper.reqServerShowProgress(activity, params, "10002017", "0.1", true, "加载中...", false, listener);
    }
    /**
     * The caller's rfids string is what fills idType here, and productListStr is sent as
     * productList with no encoding done in this method.
     */
    public void reqInWarehouse(AppCompatActivity activity, String rfids, String productListStr, OnResultListener<PagesBean<String>> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("productList", productListStr);
        params.put("idType", rfids);
        RequestWrapper.reqServerShowProgress(activity, params, "10081002", "0.1", true, "入库中...", false, listener);
    }

    /**
     * Same fields as reqInWarehouse, with a different service code and the label "出库中..." (going
     * out).
     */
    public void reqOutWarehouse(AppCompatActivity activity, String rfids, String productListStr, OnResultListener<PagesBean<String>> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("productList", productListStr);
        params.put("idType", rfids);
        RequestWrapper.reqServerShowProgress(activity, params, "10081003", "0.1", true, "出库中...", false, listener);
    }
    /**
     * Asks for the warehouses of companyId and delivers them as a PagesBean of DWarehouse.
     */
    public void reqMyWarehouses(AppCompatActivity activity, String companyId, OnResultListener<PagesBean<DWarehouse>> listener){
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("companyId", companyId);
        RequestWrapper.reqServerShowProgress(activity, params, "10002015", "0.1", true, "加载中...", false, listener);
    }

    /**
     * Order stock-in for warehouse whId. whId is put as given, so a null value stays null in the
     * map.
     */
    public void reqOrderInWarehouse(AppCompatActivity activity,String whId, String productListStr, OnResultListener<String> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        params.put("whId", whId);
        params.put("productList", productListStr);
        RequestWrapper.reqServerShowProgress(activity, params, "10081010", "0.1", true, "入库中...", false, listener);
    }

    public void reqOrderOutWarehouse(AppCompatActivity activity,String whId, String productListStr, OnResultListener<String> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", address);
        // Here concatenation turns whId into text, so a null whId is sent as the string "null",
        // unlike in reqOrderInWarehouse.
        params.put("whId", "" + whId);
        params.put("productList", productListStr);
        RequestWrapper.reqServerShowProgress(activity, params, "10081011", "0.1", true, "出库中...", false, listener);
    }
}

/*
 * Sends batch-box requests to the server: one lists the items in a box filtered by state, the
 * other updates which products a box holds. Both read the saved longitude, latitude and address
 * from shared preferences and put them in a string map with the box number. They then hand the map
 * and a request code to RequestWrapper, which shows a progress message and passes the result to
 * the callback.
 */
package com.weldatra.green.app.delivery.modal;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.ReProductBean;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class BatchManageModel implements IModelDelegate {

    /**
     * 查询箱内批量件列表（请求码 10004013）
     */
    public void reqBatchBoxList(AppCompatActivity activity, String boxNo, String state, OnResultListener<PagesBean<ReProductBean>> callback) {
        // Location comes from preferences under sp_lon, sp_lat and sp_address. No new fix is taken
        // here, so the request carries whatever values were last stored.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("lat", lat);
        params.put("lon", lon);
        // The stored address is sent under the key place, not address.
        params.put("place", address);
        params.put("state", state);

        RequestWrapper.reqServerShowProgress(activity, params, "10004013", "0.1", true, "请求中...", false,callback);
    }


    /**
     * 批量更新箱内件（请求码 10004012）
     */
    public void reqBatchBoxUpdate(AppCompatActivity activity, String boxNo, String productIds, OnResultListener<PagesBean<ReProductBean>> callback) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", address);
        // productIds is sent as one string; this method neither splits nor checks it.
        params.put("productIds", productIds);
        RequestWrapper.reqServerShowProgress(activity, params, "10004012", "0.1", true, "请求中...", false,callback);
    }
}

/*
 * Requests record data from the server: each method reads the saved longitude, latitude and
 * address from shared preferences, puts them in a parameter map, and passes the map with its own
 * service code to RequestWrapper.reqServerShowProgress, along with the caller's activity and
 * result listener. Results arrive through the listener as a PagesBean of DRecord, not as return
 * values.
 */
package com.weldatra.green.app.record;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.DRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class RecordModel implements IModelDelegate {


    /**
     * 获取发件记录列表
     */
    public void reqDeliveryRecordList(AppCompatActivity context, OnResultListener<PagesBean<DRecord>> onResultListener) {
        // All three methods read the location values under the same keys, so whatever was last
        // stored under sp_lon, sp_lat and sp_address is what every request sends.
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", place);
        // Only the service code differs between this call and the collect-list call below; the
        // version string and the other arguments are the same.
        RequestWrapper.reqServerShowProgress(context, params, "10002022", "0.1", true, "加载中...", false, onResultListener);
    }

    /**
     * 获取收件记录列表
     */
    public void reqCollectRecordList(AppCompatActivity context, OnResultListener<PagesBean<DRecord>> onResultListener) {
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", place);
        RequestWrapper.reqServerShowProgress(context, params, "10002021", "0.1", true, "加载中...", false, onResultListener);
    }

    /**
     * 获取收件记录详情列表
     */
    public void reqCollectRecordDetail(AppCompatActivity context,String page, String pageSize, String batchNo, OnResultListener<PagesBean<DRecord>> onResultListener) {
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("place", place);
        // The paging values and batchNo are sent as the given strings; this method does no parsing
        // or range checking of them.
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("batchNo", batchNo);
        RequestWrapper.reqServerShowProgress(context, params, "10002023", "0.1", true, "加载中...", false, onResultListener);
    }

}

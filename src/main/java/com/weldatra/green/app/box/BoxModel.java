/*
 * Builds request parameters for three box operations (reporting a repair, listing repairs page by
 * page, and unlocking a box) and hands each to RequestWrapper.reqServerShowProgress along with the
 * caller's activity and result listener. Every method first reads the stored longitude, latitude
 * and address from SpUtils under sp_lon, sp_lat and sp_address, so the last saved location goes
 * out with each request. The class keeps no state of its own, and results reach the caller only
 * through the OnResultListener passed in.
 */
package com.weldatra.green.app.box;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.DOpenBox;
import com.weldatra.green.entity.DRepairRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Box Model
 *
 */

public class BoxModel implements IModelDelegate {

    /**
     * 上报报修
     *
     * @param activity
     * @param boxNo
     * @param problemDesc
     * @param listener
     */
    public void reqReportRepair(final AppCompatActivity activity, final String boxNo, final String problemDesc, final OnResultListener<String> listener) {
        // The location is whatever was last stored under these keys; this method does not refresh
        // it, so the values sent are only as current as the last save.
        final String lon = SpUtils.getString(activity, "sp_lon");
        final String lat = SpUtils.getString(activity, "sp_lat");
        final String where = SpUtils.getString(activity, "sp_address");

        // Field names are the request keys: the value read as sp_lat goes under lat, sp_lon under
        // lon, and the stored address under place.
        Map<String, String> params = new HashMap<String, String>();
        params.put("boxNo", boxNo);
        params.put("problemDesc", problemDesc);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", where);

        // Only the code string, the progress text and the listener's type differ between the three
        // calls; here the listener is typed String, so this reply is delivered as a String.
        RequestWrapper.reqServerShowProgress(activity, params, "10081016", "0.1", true, "请稍等...", false, listener);
    }

    /**
     * 获取报修列表
     *
     * @param activity
     * @param pageNum  当前页
     * @param pageSize 每页大小
     * @param listener
     */
    public void reqGetRepairList(final AppCompatActivity activity,
                                 final String pageNum, final String pageSize, final OnResultListener<PagesBean<DRepairRecord>> listener) {
        final String lon = SpUtils.getString(activity, "sp_lon");
        final String lat = SpUtils.getString(activity, "sp_lat");
        final String where = SpUtils.getString(activity, "sp_address");

        Map<String, String> params = new HashMap<String, String>();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", where);

        // Paging values arrive already as strings, because ReportRepairRecordActivity turns its
        // int counters into text before calling.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        RequestWrapper.reqServerShowProgress(activity, params, "10081017", "0.1", true, "请稍等...", false, listener);
    }

    /**
     * 开箱解锁
     *
     * @param activity
     * @param lockNo
     * @param openBoxCode
     * @param listener
     */
    public void reqOpenBox(final AppCompatActivity activity, final String lockNo, final String openBoxCode, final OnResultListener<DOpenBox> listener) {
        final String lon = SpUtils.getString(activity, "sp_lon");
        final String lat = SpUtils.getString(activity, "sp_lat");
        final String where = SpUtils.getString(activity, "sp_address");

        Map<String, String> params = new HashMap<String, String>();
        params.put("lockNo", lockNo);
        params.put("openBoxCode", openBoxCode);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", where);

        // The listener is typed DOpenBox, whose canOpen flag OpenBoxActivity checks before it
        // opens the lock.
        RequestWrapper.reqServerShowProgress(activity, params, "10003001", "0.1", true, "开箱中...", false, listener);
    }
}

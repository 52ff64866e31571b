/*
 * Builds location-tagged requests for the statistics screens. Each method reads longitude,
 * latitude and address from shared preferences under sp_lon, sp_lat and sp_address. It puts them
 * into a map as lon, lat and place, then hands the map to RequestWrapper.reqServerShowProgress
 * with the calling activity, a loading message and the listener. The two methods differ only in
 * the code string sent: the first serves StatisticsActivity, the second StatisticsOpenBoxActivity.
 */
package com.weldatra.green.app.statistics;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class StatisticsModel implements IModelDelegate {

    //获取统计信息
    public void reqStatisticsInofOfOrgnization(AppCompatActivity activity, OnResultListener<DOrgnization> listener) {
        String longitude = SpUtils.getString(activity, "sp_lon");
        String latitude = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        // Values are put in as read, so a preference that was never saved is sent as whatever
        // SpUtils.getString returns for a missing key.
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", address);
        RequestWrapper.reqServerShowProgress(
                activity,
                map,
                "10081019",
                "0.1",
                true,
                "加载中...",
                false,
                listener);
    }

    //获取统计信息 开盒信息
    public void reqStatisticsOpenBoxInfo(AppCompatActivity activity, OnResultListener<DOrgnization> listener) {
        // Same inputs and map keys as reqStatisticsInofOfOrgnization; only the code string passed
        // to RequestWrapper differs.
        String longitude = SpUtils.getString(activity, "sp_lon");
        String latitude = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", address);
        RequestWrapper.reqServerShowProgress(
                activity,
                map,
                "10081018",
                "0.1",
                true,
                "加载中...",
                false,
                listener);
    }


}

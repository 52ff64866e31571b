/*
 * Asks the server for stations near a longitude and latitude, and passes the paged result to the
 * caller's listener.
 */
package com.weldatra.green.app.netstation;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.NetStation;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class NetStationModel implements IModelDelegate {

    public void reqNetStations(AppCompatActivity activity, double lon, double lat, OnResultListener<PagesBean<NetStation>> callback) {
        Map<String, String> params = new HashMap<>();
        // Coordinates are sent as plain decimal strings, so 116.4 becomes "116.4".
        params.put("lon", String.valueOf(lon));
        params.put("lat", String.valueOf(lat));
        // Progress display and delivery of the result are handled inside RequestWrapper, tied to
        // the given activity.
        RequestWrapper.reqServerShowProgress(activity, params, "10000003", "0.1", true, "加载中...", false, callback);
    }


}

/*
 * Puts the box number into a request map together with the longitude, latitude and address stored
 * by SpUtils under sp_lon, sp_lat and sp_address. It then hands the map to
 * RequestWrapper.reqServerShowProgress with a querying message, passing the caller's listener
 * through.
 */
package com.weldatra.green.app.product;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CheckProductStateModel implements IModelDelegate {
    public void reqGetBoxInfo(AppCompatActivity presenter, String boxNo, OnResultListener<DProduct> listener) {
        String lon = SpUtils.getString(presenter, "sp_lon");
        String lat = SpUtils.getString(presenter, "sp_lat");
        String address = SpUtils.getString(presenter, "sp_address");
        Map<String, String> data = new HashMap<>();
        data.put("boxNo", boxNo);
        data.put("lat", lat);
        data.put("lon", lon);
        data.put("place", address);
        RequestWrapper.reqServerShowProgress(presenter, data, "10081025", "0.1", true, "查询中...", false, listener);
    }
}

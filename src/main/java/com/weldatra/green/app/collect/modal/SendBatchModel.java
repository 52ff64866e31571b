/*
 * Sends a batch shipment request for the given box number and product ids. It attaches the
 * longitude, latitude and address read through SpUtils under the sp_lon, sp_lat and sp_address
 * keys.
 */
package com.weldatra.green.app.collect.modal;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class SendBatchModel implements IModelDelegate {

    public void reqSendBatch(AppCompatActivity activity, String boxNo, String productIds, OnResultListener<String> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("productIds", productIds);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", address);
        // Passes the parameters with a fixed service code and version to RequestWrapper, together
        // with the progress text for shipping. The string result is delivered to listener.
        RequestWrapper.reqServerShowProgress(activity, params, "10004011", "0.1", true, "发货中...", false, listener);
    }
}

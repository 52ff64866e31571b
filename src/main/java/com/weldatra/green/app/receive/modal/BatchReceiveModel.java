/*
 * Builds the parameters for the box list and box confirm server requests and sends them through
 * RequestWrapper with a progress message. Both requests carry the box number plus a longitude,
 * latitude and place read from shared preferences. Only the list request adds a state value.
 * Results and errors go straight to the caller's listener.
 */
package com.weldatra.green.app.receive.modal;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.ReProductBean;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class BatchReceiveModel implements IModelDelegate {
    public void reqBatchBoxList(final AppCompatActivity context, String boxNo, String state, OnResultListener<PagesBean<ReProductBean>> listener) {
        // Location is read from preferences on every call, so each request sends whatever values
        // were last saved there.
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", place);
        // The state argument is passed through unchanged; the activity sends "0".
        params.put("state", state);
        RequestWrapper.reqServerShowProgress(context, params, "10004013", "0.1", true, "列表请求中...", false, listener);
    }

    public void reqBatchBoxConfirm(final AppCompatActivity context, String boxNo, OnResultListener<PagesBean<ReProductBean>> listener) {
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");
        Map<String, String> params = new HashMap<>();
        params.put("boxNo", boxNo);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("place", place);
        // Sends the same box and location fields as the list request but without state, under a
        // different code string and progress message.
        RequestWrapper.reqServerShowProgress(context, params, "10004015", "0.1", true, "确认收货中...", false, listener);
    }
}

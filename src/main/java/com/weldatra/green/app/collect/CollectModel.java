/*
 * Builds and sends the collect request for a set of box numbers: it reads the saved longitude,
 * latitude and address strings with SpUtils, puts them in a parameter map with the receiver
 * mobile, white-list flag and id type, and hands the map to RequestWrapper.reqServerShowProgress,
 * which reports through onResultListener.
 */
package com.weldatra.green.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CollectModel implements IModelDelegate {


    public void reqCollect(final AppCompatActivity activity, String boxNos, String receiverMobile, boolean isWhiteList, String idType, final OnResultListener<PagesBean<String>> onResultListener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("boxNos", boxNos);
        map.put("receiverMobile", receiverMobile);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("place", place);
        // The flag is sent as the string "true" or "false".
        map.put("isWhiteList", String.valueOf(isWhiteList));
        map.put("idType", idType);
        RequestWrapper.reqServerShowProgress(activity, map, "10003002", "0.1", true, "发货中...", false, onResultListener);
    }
}

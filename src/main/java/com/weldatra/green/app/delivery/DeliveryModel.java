/*
 * Sends the delivery request for one or more boxes. The box numbers and identity type come from
 * the caller, and the last saved longitude, latitude and place come from SpUtils.
 * RequestWrapper.reqServerShowProgress sends the map under code 10004001 together with a progress
 * text and flags.
 */
package com.weldatra.green.app.delivery;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class DeliveryModel implements IModelDelegate{

    public void reqDelivery(AppCompatActivity context,String boxNos,String openType,OnResultListener<PagesBean<String>> listener) {
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String address = SpUtils.getString(context, "sp_address");

        Map<String, String> paramsMap = new HashMap<>();
        // The boxNos string is sent exactly as the caller built it, without being split or checked
        // here.
        paramsMap.put("boxNos", boxNos);
        paramsMap.put("lat", lat);
        paramsMap.put("lon", lon);
        paramsMap.put("place", address);
        paramsMap.put("idType", openType);//身份类型

        RequestWrapper.reqServerShowProgress(context, paramsMap, "10004001", "0.1",
                true, "收货中...", false, listener);

    }
}

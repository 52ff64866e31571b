/*
 * Sends the server requests for this screen. Each method builds a string parameter map and passes
 * it to RequestWrapper with a request code, a version string and the listener. The open-result
 * upload adds the location values saved under the "sp_lon", "sp_lat" and "sp_address" keys. The
 * cancel request shows a progress message while it runs.
 */
package com.weldatra.green.app.collect;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.entity.OpenType;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CollectExpressSuccessModel implements IModelDelegate {

    public CollectExpressSuccessModel() {
    }

    public void openUpload(AppCompatActivity activity, String boxId,String deviceId, OpenState openState, final OnResultListener<SuccessNoneBean> resultListener) {
        // Location comes from values stored earlier, not from a fresh reading.
        String mLon = SpUtils.getString(activity, "sp_lon");
        String mLat = SpUtils.getString(activity, "sp_lat");
        String mAddress = SpUtils.getString(activity, "sp_address");

        Map<String, String> paramMap = new HashMap<String, String>(16);
        paramMap.put("boxId", boxId);
        paramMap.put("deviceId", deviceId);

        paramMap.put("lat", mLat);
        paramMap.put("lon", mLon);
        paramMap.put("place", mAddress);
        paramMap.put("openType", OpenType.PACKAGE.toString());
        // The enum is sent in its toString form, so the server must accept those exact strings.
        paramMap.put("state", openState.toString());

        RequestWrapper.reqServer(activity, paramMap, "10003000", "0.1",
                true, resultListener);
    }

    /*取消揽件*/
    public void reqCancelCollect(final AppCompatActivity activity, String boxId, String orderId,String  content, final OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> paramMap = new HashMap<String, String>(16);
        paramMap.put("boxId", boxId);
        paramMap.put("orderId", orderId);
        paramMap.put("reason", content);

        // Unlike openUpload, this call shows the "加载中.." progress text while the request runs.
        RequestWrapper.reqServerShowProgress(activity, paramMap, "10003005", "0.1",
                true, "加载中..", false, onResultListener);

    }

}

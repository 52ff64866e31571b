/*
 * Sends the unbind request for one device id, converted to a string for the parameter map. It uses
 * RequestWrapper's progress variant and passes "解绑中..." as the progress text.
 */
package com.weldatra.green.app.settings.device;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class DeviceMessModel implements IModelDelegate {

    /**
     * 解绑设备
     */
    public void reqUnBindDevice(AppCompatActivity activity, int deviceId, OnResultListener<SuccessNoneBean> resultHandle) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", String.valueOf(deviceId));
        RequestWrapper.reqServerShowProgress(activity, params, "10009102", "0.1",
                true, "解绑中...", false, resultHandle);
    }
}

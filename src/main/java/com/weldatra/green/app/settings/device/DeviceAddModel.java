/*
 * Builds the two server requests for the add screen: adding a device by its name, and asking which
 * scanned names may be bound. Each puts string parameters into a map and hands them to
 * RequestWrapper with a request code, version "0.1" and the caller's callback.
 */
package com.weldatra.green.app.settings.device;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldatra.green.entity.CanToBindDevice;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAddModel implements IModelDelegate {

    public void reqAddDevice(AppCompatActivity activity, String deviceNo, OnResultListener<String> resultHandle) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceNo", deviceNo);
        RequestWrapper.reqServer(activity, activity, params, "10009103", "0.1", true, resultHandle);
    }

    /**
     * 判断设备能否被绑定
     */
    public void reqJudgeDeviceCanToBind(AppCompatActivity activity, List<String> devices, OnResultListener<CanToBindDevice> resultHandle) {
        Map<String, String> params = new HashMap<>();
        // The names travel as one JSON array string, for example ["QHIOT01","QHIOT02"], because
        // the parameter map holds only strings.
        params.put("devices", new Gson().toJson(devices));
        RequestWrapper.reqServer(activity, params, "10009104", "0.1", true, resultHandle);
    }


}

/*
 * Sends the version-check request, built from the local version code and name, a fixed osType "1",
 * the SDK level and the device model, through RequestWrapper with a progress message, and delivers
 * the result to the listener. cancelUpdate cancels any request sent under the same tag.
 */
package com.weldatra.green.app.settings;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.green.entity.Update;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.HttpHelper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class SettingsModel implements IModelDelegate {
    public void cancelUpdate(Object tag) {
        HttpHelper.cancelRequest(tag);
    }

    public void reqUpdateVersion(AppCompatActivity activity, Object tag, OnResultListener<Update> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(PhoneUtils.getLocalVersion(activity)));
        params.put("versionName", PhoneUtils.getLocalVersionName(activity));
        params.put("osType", "1");
        params.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
        params.put("phoneType", PhoneUtils.getModel());
        RequestWrapper.reqServerShowProgress(activity, tag, params, "10001003", "0.1", true, "检查更新...", false, listener);
    }

}

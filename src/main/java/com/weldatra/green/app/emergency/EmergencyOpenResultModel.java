/*
 * Sends all stored emergency unlock records to the server in a single request through
 * RequestWrapper, which reports the outcome to the given listener.
 */
package com.weldatra.green.app.emergency;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmergencyOpenResultModel implements IModelDelegate {
    /**
     * 上报紧急开锁记录
     */
    public void uploadEmergencyOpenLock(AppCompatActivity context,List<EmergencyOpenLockInfo> emergencyOpenLockInfos,
                                        OnResultListener<SuccessNoneBean> onResultListener) {
        // Gson serializes the whole list into one JSON array string under the items key, so two
        // records produce one parameter holding a two-element array.
        Map<String, String> params = new HashMap<>(16);
        String s = new Gson().toJson(emergencyOpenLockInfos);
        params.put("items",s);
        RequestWrapper.reqServer(context, params, "10003006", "0.1",true, onResultListener);


    }

}

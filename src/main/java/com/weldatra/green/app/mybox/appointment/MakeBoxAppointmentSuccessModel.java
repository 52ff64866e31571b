/*
 * Sends the three server requests this screen uses through RequestWrapper.reqServerShowProgress.
 * Each request has its own request code but shares the same version string and flags and a
 * progress label, and the result arrives on the given listener typed to the expected bean.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.entity.SubscribeNetStation;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class MakeBoxAppointmentSuccessModel implements IModelDelegate {

    public void reqMakeAppointmentResult(AppCompatActivity context, OnResultListener<SubscribeNetStation> onResultListener) {
        // Passes a null parameter map.
        RequestWrapper.reqServerShowProgress(context, null, "10007005", "0.1",
                true, "加载中...", false, onResultListener);
    }

    public void getCancelReason(AppCompatActivity context, OnResultListener<CancelReason> onResultListener) {
        // An empty map with initial capacity 16, sent without entries.
        Map<String, String> map = new HashMap<>(16);
        RequestWrapper.reqServerShowProgress(context, map, "10007007", "0.1",
                true, "加载中...", false, onResultListener);
    }

    public void cancel(AppCompatActivity context, String reason, OnResultListener<SuccessNoneBean> onResultListener) {
        Map<String, String> map = new HashMap<>(16);
        // The chosen text goes under the key reason. This uses the same request code as
        // reqCancelMakeAppointmentOrder, which sends a null map and a different progress label.
        map.put("reason", reason);
        RequestWrapper.reqServerShowProgress(context, map, "10007006", "0.1",
                true, "加载中...", false, onResultListener);
    }

    public void reqCancelMakeAppointmentOrder(AppCompatActivity context, OnResultListener<SuccessNoneBean> onResultListener) {
        RequestWrapper.reqServerShowProgress(context, null, "10007006", "0.1",
                true, "取消中...", false, onResultListener);
    }
}

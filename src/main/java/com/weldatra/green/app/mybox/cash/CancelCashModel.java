/*
 * Wraps the two server calls for the cancel screen. Both go through RequestWrapper with a progress
 * message, and each result is delivered to the caller's listener. cancel sends the chosen reason
 * under the "reason" key. getCancelReason sends an empty parameter map.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CancelCashModel implements IModelDelegate {

    public void cancel( AppCompatActivity mActivity, String reason, OnResultListener<SuccessNoneBean> listener) {
        // A capacity of 16 is ample for the single entry.
        Map<String, String> map = new HashMap<>(16);
        map.put("reason", reason);
        RequestWrapper.reqServerShowProgress(mActivity, map, "10005010", "0.1", true, "加载中...", false, listener);
    }

    public void getCancelReason( AppCompatActivity mActivity, OnResultListener<CancelReason> listener) {
        Map<String, String> map = new HashMap<>(16);
        RequestWrapper.reqServerShowProgress(mActivity, map, "10005011", "0.1", true, "加载中...", false, listener);
    }
}

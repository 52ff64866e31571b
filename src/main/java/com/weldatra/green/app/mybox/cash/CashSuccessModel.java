/*
 * Request layer for the cash result page: each method sends one server call through RequestWrapper
 * with its own service code, version 0.1 and a loading message, and delivers the parsed result or
 * the error text to the given listener.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.entity.CashResult;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CashSuccessModel implements IModelDelegate {

    public void reqCashResult(AppCompatActivity activity, OnResultListener<CashResult> resultListener) {
        // Passes a null parameter map, so the request carries no input of its own.
        RequestWrapper.reqServerShowProgress(activity, null, "10005009", "0.1",
                true, "加载中...", false, resultListener);
    }


    public void getCancelReason(AppCompatActivity activity, OnResultListener<CancelReason> resultListener) {
        // Empty map; the reason list request needs no input.
        Map<String, String> params = new HashMap<>(16);

        RequestWrapper.reqServerShowProgress(activity, params,
                "10005011",
                "0.1",
                true, "加载中...", false, resultListener);
    }

    public void cancelCash(AppCompatActivity activity, String content, OnResultListener<SuccessNoneBean> resultListener) {

        Map<String, String> params = new HashMap<>(16);
        // The chosen reason text goes under the key reason; an empty choice is already rejected by
        // the caller.
        params.put("reason", content);

        RequestWrapper.reqServerShowProgress(activity, params,
                "10005010",
                "0.1",
                true, "加载中...", false, resultListener);
    }
}

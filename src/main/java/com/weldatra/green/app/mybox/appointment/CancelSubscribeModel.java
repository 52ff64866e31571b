/*
 * Wraps the two server calls for the cancel screen. cancel posts the chosen reason, and
 * getCancelReason fetches the list of reasons. Both go through RequestWrapper with a progress
 * message, and the caller's listener receives either the result or the error text.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CancelSubscribeModel implements IModelDelegate {

    public void cancel(final AppCompatActivity activity, String reasonStr, final OnResultListener<SuccessNoneBean>
            onResultListener) {
        // The request carries only the "reason" parameter, and a null reasonStr is stored as null.
        Map<String, String> params = new HashMap<>(16);
        params.put("reason", reasonStr);
        RequestWrapper.reqServerShowProgress(activity, params, "10007006", "0.1", true, "\u52a0\u8f7d\u4e2d...", false,
                onResultListener);
    }

    public void getCancelReason(final AppCompatActivity activity, final OnResultListener<CancelReason>
            onResultListener) {
        // The reason-list request is sent with no parameters.
        final Map<String, String> params = new HashMap<>(16);
        RequestWrapper.reqServerShowProgress(activity, params, "10007007", "0.1", true, "\u52a0\u8f7d\u4e2d...", false,
                onResultListener);
    }
}

/*
 * Builds string-keyed parameter maps for the two server calls of the SMS step and passes each to
 * RequestWrapper with its request code and "0.1". The listener it is given receives the result.
 */
package com.weldatra.green.app.settings.mobile;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class MobileModifySmsModel implements IModelDelegate {
    /**
     * Sends the send id, the typed code, the new number and the ID-card number. No progress text
     * is passed here.
     */
    public void reqSubmitVerifyCode(Context context, String sendId, String code, String newMobile, String idCard, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sendId", sendId);
        params.put("code", code);
        params.put("newMobile", newMobile);
        params.put("idCard", idCard);
        RequestWrapper.reqServer(context, params, "10006002", "0.1", true, listener);
    }

    /**
     * Asks the server to send a code for this ID-card number and new number, showing the "请求中..."
     * progress text while it waits.
     */
    public void reqVerifyCode(AppCompatActivity context, String idCard, String newMobile, OnResultListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("idCard", idCard);
        params.put("newMobile", newMobile);
        RequestWrapper.reqServerShowProgress(context, params, "10006003", "0.1", true, "请求中...", false, listener);
    }
}

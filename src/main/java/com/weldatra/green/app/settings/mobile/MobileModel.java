/*
 * Builds the two requests for changing the account's mobile and hands them to RequestWrapper,
 * which reports back through the given OnResultListener.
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

public class MobileModel implements IModelDelegate {

    /***
     * 提交验证码修改手机号
     * @param context
     * @param sendId
     * @param code
     * @param newMobile
     * @param idCard
     * @param callback
     */
    public void reqSubmitVerifyCode(Context context, String sendId, String code, String newMobile, String idCard,
                                    OnResultListener<SuccessNoneBean> callback) {
        // The four values go in as string parameters keyed sendId, code, newMobile and idCard.
        // They are sent with code "10006002" through plain reqServer.
        Map<String, String> params = new HashMap<>();
        params.put("sendId", sendId);
        params.put("code", code);
        params.put("newMobile", newMobile);
        params.put("idCard", idCard);
        RequestWrapper.reqServer(context, params, "10006002", "0.1", true, callback);
    }

    /***
     * 获取修改验证码
     * @param activity
     * @param idCard
     * @param newMobile
     * @param callback
     */
    public void reqVerifyCode(AppCompatActivity activity, String idCard, String newMobile, OnResultListener callback) {
        // The code request uses reqServerShowProgress with the text "请求中..." (requesting) and code
        // "10006003". Its callback is a raw OnResultListener, so the caller chooses the result
        // type.
        Map<String, String> params = new HashMap<>();
        params.put("idCard", idCard);
        params.put("newMobile", newMobile);
        RequestWrapper.reqServerShowProgress(activity, params, "10006003",
                "0.1", true, "请求中...", false, callback);
    }
}

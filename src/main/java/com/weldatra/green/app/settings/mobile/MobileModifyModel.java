/*
 * Builds the requests for the mobile change screen and passes them to RequestWrapper with the
 * caller's OnResultListener. There are three: a protocol fetch with no parameters, a code request
 * and a code submission.
 */
package com.weldatra.green.app.settings.mobile;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.ProtocolAndQuestion;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/***
 * 手机修改Model层
 */
public class MobileModifyModel implements IModelDelegate {

    /***
     * 获取用户协议
     * @param activity
     * @param callback
     */
    public void reqProtocol(AppCompatActivity activity, OnResultListener<ProtocolAndQuestion> callback) {
        // Passes null in place of a parameter map, under code "10008001".
        RequestWrapper.reqServer(activity, null, "10008001", "0.1", true, callback);
    }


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
        // Uses the same four keys and code as MobileModel.reqSubmitVerifyCode, so both change
        // screens send requests of the same shape.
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
        // The code request shows the progress text "请求中..." through reqServerShowProgress. The
        // callback is a raw OnResultListener, and MobileModifyActivity passes an
        // OnResultListener<VerifyCode> to it.
        Map<String, String> params = new HashMap<>();
        params.put("idCard", idCard);
        params.put("newMobile", newMobile);
        RequestWrapper.reqServerShowProgress(activity, params, "10006003",
                "0.1", true, "请求中...", false, callback);
    }
}

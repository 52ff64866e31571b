/*
 * Builds the request parameter maps for the two login calls and passes them to RequestWrapper. The
 * SMS request uses code "10001002" and the login request "10001001", both at "0.1". Results come
 * back through the caller's OnResultListener.
 */
package com.weldatra.green.app.login;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.Login;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements IModelDelegate{

    /**
     * 获取登录验证码
     * @param context 上下文
     * @param mobile 手机号
     * @param listener 回调接口
     */
    public void reqGetLoginSms(Context context, String mobile, final OnResultListener<VerifyCode> listener){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        RequestWrapper.reqServer(context, map, "10001002", "0.1", false,
                listener);
    }

    /**
     * 登录
     * @param activity 上下文
     * @param mobile 手机号
     * @param code 验证码
     * @param sendId 用于登录认证
     * @param loginListener 回调
     */
    public void reqLogin(AppCompatActivity activity, String mobile, String code,
                         String sendId, final OnResultListener<Login> loginListener){
        // Location values come from shared preferences written elsewhere. They are sent as read,
        // even when a key has never been stored.
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("mobile", mobile);
        map.put("place", address);
        map.put("sendId", sendId);
        map.put("osType", "1");
        // The SDK level is sent as text, for example 28 becomes "28".
        map.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
        map.put("phoneType", PhoneUtils.getModel());
        // Unlike the SMS request, this variant shows a progress message ("登录中...") while waiting,
        // which is why it needs an activity rather than a plain Context.
        RequestWrapper.reqServerShowProgress(activity, map, "10001001", "0.1", false, "登录中...",
                false, loginListener);
    }
}

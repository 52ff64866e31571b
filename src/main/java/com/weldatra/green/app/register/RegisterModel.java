/*
 * Builds the parameter maps for the register flow's four server calls and hands each to
 * RequestWrapper with a service code and "0.1", passing the caller's listener through unchanged.
 * Every call reads longitude, latitude and address from SpUtils under "sp_lon", "sp_lat" and
 * "sp_address" and sends them as lon, lat and place. The company search and the organization
 * search use the same service code and differ in companyId and in the fifth argument. The register
 * call also adds the SDK level and the device model. The searches and registration show progress
 * text, while the SMS call uses reqServer without it.
 */
package com.weldatra.green.app.register;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.DCompany;
import com.weldatra.green.entity.DOrganize;
import com.weldatra.green.entity.Login;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no state of its own, so the three activities that use it as their model share only the
 * stored location values.
 */
public class RegisterModel implements IModelDelegate {


    /**
     * @param activity       activity
     * @param companyName    名称关键字
     * @param orgnizationListener 回调
     */
    public void reqGetCompanys(AppCompatActivity activity, String companyName, OnResultListener<PagesBean<DCompany>> orgnizationListener) {

        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");

        Map<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("place", address);
        // A company search sends "0" as the company id, where reqGetOrganizations sends the chosen
        // company's id.
        map.put("companyId", "0");
        map.put("keywords", companyName);
        RequestWrapper.reqServerShowProgress(activity, map, "10002014", "0.1", false, "查询中...", false, orgnizationListener);

    }

    /**
     * 获取组织列表
     *
     * @param activity       activity
     * @param companyID           公司ID
     * @param organizationName    名称关键字
     * @param orgnizationListener 回调
     */
    public void reqGetOrganizations(AppCompatActivity activity, String companyID, String organizationName, OnResultListener<PagesBean<DOrganize>> orgnizationListener) {

        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");


        Map<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("place", address);
        map.put("companyId", companyID);
        map.put("keywords", organizationName);

        // Uses the same service code as the company search, but with the real companyId and true
        // as the fifth argument.
        RequestWrapper.reqServerShowProgress(activity, map, "10002014", "0.1", true, "查询中...", false, orgnizationListener);
    }



    /**
     * 请求验证码
     *
     * @param context         Activity
     * @param mobile          手机
     * @param getSmsListerner Listener
     */
    public void reqGetRegisterSms(Context context, String mobile, OnResultListener<VerifyCode> getSmsListerner) {

        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String address = SpUtils.getString(context, "sp_address");


        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("place", address);
        // Uses reqServer, which takes no progress text, unlike the other three calls.
        RequestWrapper.reqServer(context, map, "10002013", "0.1", false, getSmsListerner);

    }

    /**
     * 请求注册
     *
     * @param activity     依赖的Activity
     * @param name         名字
     * @param phoneNumber  手机号
     * @param verifyCode   验证码
     * @param companyID   companyid
     * @param organizationId   组织id
     * @param sendId       发送短信的id
     * @param registerListerner 回调
     */
    public void reqRegister(AppCompatActivity activity, String name, String phoneNumber, String verifyCode, int companyID, int organizationId, String sendId, OnResultListener<Login> registerListerner) {

        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String address = SpUtils.getString(activity, "sp_address");

        Map<String, String> param = new HashMap<>();
        // The typed code goes as activeCode and the id from the SMS response goes as sendId.
        // sendId is null if no code request has succeeded.
        param.put("activeCode", verifyCode);

        param.put("name", name);
        // Ids are sent as decimal strings, so 246 becomes "246". The organization id goes under
        // netId.
        param.put("companyId", companyID + "");
        param.put("netId", organizationId + "");
        param.put("sendId", sendId);
        param.put("lat", lat);
        param.put("lon", lon);
        param.put("mobile", phoneNumber);
        param.put("place", address);

        // Device data: the SDK level as a string (23 becomes "23") and the model name.
        param.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
        param.put("phoneType", PhoneUtils.getModel());

        RequestWrapper.reqServerShowProgress(activity, param, "10002012", "0.1", false, "注册中...", false, registerListerner);
    }

}

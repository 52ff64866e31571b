/*
 * Builds parameter maps for member-management server requests and sends them through
 * RequestWrapper.reqServerShowProgress. Every method first reads saved strings under sp_lon,
 * sp_lat and sp_address and puts them under lon, lat and place. It then adds its own keys and
 * passes a request string that differs per method, together with "0.1". Each result or failure
 * reaches the caller through the supplied OnResultListener, whose type parameter sets the result
 * type each call expects.
 */
package com.weldatra.green.app.member;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.entity.DRMPermissions;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理Model
 * <p>
 */

public class MemberModel implements IModelDelegate {


    /**
     * 查询我的机构下的人员
     *
     * @param currentActivity
     * @param keywords
     * @param listener
     */
    public void reqMembers(AppCompatActivity currentActivity, String keywords, OnResultListener<PagesBean<AccountInfo>> listener) {

        // These values are read from stored preferences at call time, so each request carries
        // whatever location was last saved.
        String longitude = SpUtils.getString(currentActivity, "sp_lon");
        String latitude = SpUtils.getString(currentActivity, "sp_lat");
        String addrName = SpUtils.getString(currentActivity, "sp_address");
        // Keys are fixed and distinct, so no value overwrites another in this HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", addrName);
        // Keywords are sent as given; MemberManagerActivity already turns a null box into "".
        map.put("keywords", keywords);

        // The listener expects PagesBean<AccountInfo>, whose items list the activity then
        // displays.
        RequestWrapper.reqServerShowProgress(currentActivity, map, "10004103", "0.1", true, "加载中...", false, listener);

    }

    /**
     * 用户注销
     *
     * @param currentActivity
     * @param memberId
     * @param onResultListener
     */
    public void reqUnregister(AppCompatActivity currentActivity, String memberId, OnResultListener<String> onResultListener) {
        String longitude = SpUtils.getString(currentActivity, "sp_lon");
        String latitude = SpUtils.getString(currentActivity, "sp_lat");
        String addrName = SpUtils.getString(currentActivity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", addrName);
        // Only the member id is added here; the other three keys are the shared location fields.
        map.put("memberId", memberId);

        // Unlike the other calls, the result here is a plain String.
        RequestWrapper.reqServerShowProgress(currentActivity, map, "10004107", "0.1", true, "加载中...", false, onResultListener);

    }

    /**
     * 变更权限
     *
     * @param currentActivity
     * @param permissions
     * @param memberId
     * @param onResultListener
     */
    public void reqChangeMemberPermissions(AppCompatActivity currentActivity, String permissions, String memberId, OnResultListener<DRMPermissions> onResultListener) {


        String longitude = SpUtils.getString(currentActivity, "sp_lon");
        String latitude = SpUtils.getString(currentActivity, "sp_lat");
        String addrName = SpUtils.getString(currentActivity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", addrName);
        // Both memberId and permissions are passed through unchanged, so the format of permissions
        // is whatever the caller supplies.
        map.put("memberId", memberId);
        map.put("permissions", permissions);

        // The result is a DRMPermissions object rather than a String.
        RequestWrapper.reqServerShowProgress(currentActivity, map, "10004105", "0.1", true, "加载中...", false, onResultListener);

    }

    /**
     * 变更机构
     *
     * @param currentActivity
     * @param memberId
     * @param netId
     * @param onResultListener
     */
    public void reqChangeOrgnization(AppCompatActivity currentActivity, String memberId, String netId, OnResultListener<String> onResultListener) {
        String longitude = SpUtils.getString(currentActivity, "sp_lon");
        String latitude = SpUtils.getString(currentActivity, "sp_lat");
        String addrName = SpUtils.getString(currentActivity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", addrName);
        map.put("memberId", memberId);
        // netId names the target for the member given by memberId; both are sent unchanged.
        map.put("netId", netId);

        RequestWrapper.reqServerShowProgress(currentActivity, map, "10004108", "0.1", true, "加载中...", false, onResultListener);

    }

    /**
     * 超级授权
     *
     * @param currentActivity
     * @param type
     * @param memberId
     * @param onResultListener
     */
    public void reqGrant(AppCompatActivity currentActivity, String type, String memberId, OnResultListener<String> onResultListener) {

        String longitude = SpUtils.getString(currentActivity, "sp_lon");
        String latitude = SpUtils.getString(currentActivity, "sp_lat");
        String addrName = SpUtils.getString(currentActivity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", addrName);
        map.put("memberId", memberId);
        // type is sent as received, with no check against allowed values.
        map.put("type", type);

        RequestWrapper.reqServerShowProgress(currentActivity, map, "10004104", "0.1", true, "加载中...", false, onResultListener);

    }

    /**
     * Searches by company id and keywords, and the result arrives as a page of DOrgnization items.
     */
    public void reqSearchMyOrgnization(AppCompatActivity currentActivity, String comId, String keywords, OnResultListener<PagesBean<DOrgnization>> onResultListener) {
        String longitude = SpUtils.getString(currentActivity, "sp_lon");
        String latitude = SpUtils.getString(currentActivity, "sp_lat");
        String addrName = SpUtils.getString(currentActivity, "sp_address");
        Map<String, String> map = new HashMap<>();
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("place", addrName);
        // The comId parameter is sent under the key companyId.
        map.put("companyId", comId);
        map.put("keywords", keywords);

        RequestWrapper.reqServerShowProgress(currentActivity, map, "10002024", "0.1", true, "加载中...", false, onResultListener);
    }


}

/*
 * Builds the request parameters for organization operations and sends them through
 * RequestWrapper.reqServerShowProgress, with the result delivered to the caller's
 * OnResultListener. All four methods start from the same saved location: longitude, latitude and
 * address read from SpUtils under the sp_lon, sp_lat and sp_address keys. The list, save and
 * update requests also add the company id of the cached account. Every call passes the same fixed
 * trailing arguments to the wrapper, and only the update request passes a route other than the
 * literal one.
 */
package com.weldatra.green.app.orgnization;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class OrganizationModel implements IModelDelegate {

    /**
     * Page number and size arrive as strings and go out unchanged as currentPage and pageSize. The
     * reply is parsed as a PagesBean of DOrgnization and handed to the listener.
     */
    public void reqOrganizationList(AppCompatActivity activity, String pageNo, String pageSize,
                                    OnResultListener<PagesBean<DOrgnization>> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");
        AccountInfo account = CacheDataManager.getInstance().getAccountInfo();
        // When no account is cached, an empty companyId is sent instead of failing; the save and
        // update requests follow the same rule.
        String companyNetId = account != null ? account.getCompanyId() : "";

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        paramsMap.put("place", place);
        paramsMap.put("companyId", companyNetId);
        paramsMap.put("currentPage", pageNo);
        paramsMap.put("pageSize", pageSize);
        RequestWrapper.reqServerShowProgress(activity, paramsMap, "", "0.1", true, "", false, listener);
    }

    /**
     * operationType and type are passed through unchanged. OrganizationView sends STATUS with
     * DISABLE or ENABLE, or PACKAGE with SUPPORT or UNSUPPORTED. Unlike the other requests, this
     * one adds no companyId.
     */
    public void reqOrganizationLock(AppCompatActivity activity, String orgId, String operationType, String type,
                                    OnResultListener<String> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        paramsMap.put("place", place);
        paramsMap.put("operationType", operationType);
        paramsMap.put("type", type);
        paramsMap.put("", orgId);

        RequestWrapper.reqServerShowProgress(activity, paramsMap, "", "0.1", true, "", false, listener);
    }

    /**
     * Sends the organization name together with the location and company id, so the server can
     * link the new organization to the account's company.
     */
    public void reqSaveOrganization(AppCompatActivity activity, String address, String orgnName, OnResultListener<String> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        paramsMap.put("place", place);
        paramsMap.put("name", orgnName);
        AccountInfo account = CacheDataManager.getInstance().getAccountInfo();
        String companyNetId = account != null ? account.getCompanyId() : "";
        paramsMap.put("companyId", companyNetId);

        RequestWrapper.reqServerShowProgress(activity, paramsMap, "", "0.1", true, "", false, listener);
    }

    /**
     * Copies the organization's fields into the map, then picks a route from its id and adds the
     * company id. The dOrgnization argument must not be null, since its getters are called without
     * checks.
     */
    public void reqUpdateOrganization(AppCompatActivity activity, DOrgnization dOrgnization, OnResultListener<String> listener) {
        String lon = SpUtils.getString(activity, "sp_lon");
        String lat = SpUtils.getString(activity, "sp_lat");
        String place = SpUtils.getString(activity, "sp_address");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        paramsMap.put("place", place);
        if (dOrgnization.getId() != 0)
            paramsMap.put("", dOrgnization.getId() + "");
        paramsMap.put("name", dOrgnization.getName());
        paramsMap.put("", dOrgnization.getMngName());
        paramsMap.put("mngMobile", dOrgnization.getMngMobile());
        paramsMap.put("", dOrgnization.getMngIdCard());
        paramsMap.put("state", dOrgnization.getState());
        paramsMap.put("address", dOrgnization.getAddress());
        // A null coordinate is sent as the string 0.0, so both organLat and organLng are always
        // present; otherwise the value's string form is used, for example 31.2 becomes "31.2".
        paramsMap.put("organLat", dOrgnization.getOrganLat() != null ? dOrgnization.getOrganLat() + "" : "0.0");
        paramsMap.put("organLng", dOrgnization.getOrganLng() != null ? dOrgnization.getOrganLng() + "" : "0.0");

        String route = "";
        // A zero id takes the save branch and any other id takes the modify branch; the route set
        // here is the one passed to the wrapper below.
        if (dOrgnization.getId() == 0) {
            //保存
            route = "";
        } else {
            //修改
            route = "";
        }

        AccountInfo account = CacheDataManager.getInstance().getAccountInfo();
        String companyNetId = account != null ? account.getCompanyId() : "";
        paramsMap.put("companyId", companyNetId);

        RequestWrapper.reqServerShowProgress(activity, paramsMap, route, "0.1", true, "", false, listener);
    }
}

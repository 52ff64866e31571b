package com.weldatra.green.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/**
 * Starts driving directions in the Baidu or Gaode map app, when it is installed.
 */
public class MapUtil {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Directions from origin (or the app's own position when null) to destination, both in AMap's
     * GCJ-02 coordinates. False when Baidu Map is not installed.
     */
    public boolean naviBaiduMap(Context context, LatLng origin, LatLng destination) {
        if (!isInstalled(context, BAIDU_MAP_PACKAGE)) {
            return false;
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (origin != null) {
            uri.append("origin=").append(origin.latitude).append(',').append(origin.longitude).append('&');
        }
        uri.append("destination=").append(destination.latitude).append(',').append(destination.longitude)
                .append("&coord_type=gcj02&mode=driving&src=").append(context.getPackageName());
        return start(context, BAIDU_MAP_PACKAGE, uri.toString());
    }

    /**
     * Directions from the current position to destination (GCJ-02). False when Gaode Map is not
     * installed.
     */
    public boolean naviGaoDeMap(Context context, LatLng destination) {
        if (!isInstalled(context, GAODE_MAP_PACKAGE)) {
            return false;
        }
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + destination.latitude + "&dlon=" + destination.longitude + "&dev=0&t=0";
        return start(context, GAODE_MAP_PACKAGE, uri);
    }

    private boolean start(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

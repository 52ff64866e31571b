/*
 * Model behind the BLE lock screens that builds request bodies as string maps and sends them
 * through RequestWrapper. One request reports a lock open result together with the saved location;
 * the other asks the server whether a lock may be opened, with a progress indicator shown.
 */
package com.weldatra.green.mvp.model;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.entity.CollectOpenLock;
import com.weldatra.green.entity.OpenType;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class BaseBleModel implements IModelDelegate {

    public void openUpload(AppCompatActivity context, String boxId, String deviceId, OpenState state, OnResultListener<SuccessNoneBean> listener) {
        // Location values are read from SpUtils under the sp_lon, sp_lat and sp_address keys, so
        // they reflect whatever was last saved there.
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String place = SpUtils.getString(context, "sp_address");

        Map<String, String> body = new HashMap<>(16);
        body.put("boxId", boxId);
        body.put("deviceId", deviceId);
        body.put("lat", lat);
        body.put("lon", lon);
        body.put("place", place);
        // openType is fixed to PACKAGE for every upload; only state varies with the caller's
        // OpenState.
        body.put("openType", OpenType.PACKAGE.toString());
        body.put("state", state.toString());
        RequestWrapper.reqServer(context, body, "10003000", "0.1", true, listener);
    }

    public void reqCollectOpenLock(AppCompatActivity context, String lockNo, String deviceId, OnResultListener<CollectOpenLock> listener) {
        Map<String, String> body = new HashMap<>(16);
        body.put("lockNo", lockNo);
        body.put("deviceId", deviceId);

        // Uses the same request path as the upload but through the progress variant, which shows
        // the '加载中..' message while the request runs.
        RequestWrapper.reqServerShowProgress(context, body, "10003001", "0.1", true, "加载中..", false, listener);
    }
}

/*
 * Builds the parameter map for each delivery-screen request and passes it to
 * RequestWrapper.reqServer with a request code and the version string "0.1". Results come back
 * only through the caller's OnResultListener. The childId field is the only state shared between
 * calls: when it is set, it is added to the open-lock and order-list requests and left out of the
 * others. The location values for the open report are read from SpUtils preferences at call time
 * rather than passed in by the caller.
 */
package com.weldatra.green.app.delivery;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.entity.DeliveryOpenLock;
import com.weldatra.green.entity.DeliveryOrderList;
import com.weldatra.green.entity.OpenType;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class DeliveryExpressModel implements IModelDelegate {

    /** The child account delivered for (InsteadDeliveryExpressActivity); null for one's own. */
    String childId;

    /**
     * Sends the lock number and device id. childId is put in the map only when it is non-null, so
     * a request for one's own account carries just these two keys.
     */
    public void reqDeliveryOpenLock(AppCompatActivity context,String lockNo,String deviceId,OnResultListener<DeliveryOpenLock> listener) {
        Map<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("lockNo", lockNo);
        paramsMap.put("deviceId", deviceId);
        if (childId != null) {
            paramsMap.put("childId", childId);
        }

        RequestWrapper.reqServer(context, paramsMap, "10004001", "0.1", true, listener);

    }

    public void reqVerifyCode(AppCompatActivity context,String boxOrderId,String verifyCode,OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("boxOrderId", boxOrderId);
        paramsMap.put("verifyCode", verifyCode);

        RequestWrapper.reqServer(context, paramsMap, "10004006", "0.1", true, listener);
    }

    /**
     * The voice flag is sent as the string "true" or "false", as produced by String.valueOf.
     */
    public void reqReSendMessage(AppCompatActivity context,String boxOrderId,String orderNo,boolean isVoice,OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("boxOrderId", boxOrderId);
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("voice", String.valueOf(isVoice));

        RequestWrapper.reqServer(context, paramsMap, "10004005", "0.1", true, listener);
    }

    /**
     * The boxId key is filled from orderId, and the open type is always DISPATCH. lon, lat and
     * place are whatever was last saved under sp_lon, sp_lat and sp_address. state is sent by its
     * toString value, so it must not be null.
     */
    public void openUpload(AppCompatActivity context,String orderId, String deviceId,OpenState state,OnResultListener<SuccessNoneBean> listener) {
        String lon = SpUtils.getString(context, "sp_lon");
        String lat = SpUtils.getString(context, "sp_lat");
        String address = SpUtils.getString(context, "sp_address");
        Map<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("boxId", orderId);
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("lat", lat);
        paramsMap.put("lon", lon);
        paramsMap.put("place", address);
        paramsMap.put("openType", OpenType.DISPATCH.toString());
        paramsMap.put("state", state.toString());

        RequestWrapper.reqServer(context, paramsMap, "10003000", "0.1", true, listener);

    }

    public void getDeliveryOrder(AppCompatActivity context,OnResultListener<DeliveryOrderList> listener){
        // Without a child account this request has no parameters, so a null map is passed.
        Map<String, String> paramsMap = childId == null ? null : new HashMap<String, String>(16);
        if (paramsMap != null) {
            paramsMap.put("childId", childId);
        }
        RequestWrapper.reqServer(context, paramsMap, "10004004", "0.1", true, listener);
    }
}

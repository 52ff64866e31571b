/*
 * Sends the request that takes over transferred boxes. The transfer code and box count go to
 * transaction 10007001, with a progress message shown while the request runs.
 */
package com.weldatra.green.app.mybox.transfer;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class TransferBoxModel implements IModelDelegate {

    /**
     * Takes over boxNum boxes from the owner of the transfer code sn.
     */
    public void reqReceiveTransfer(AppCompatActivity activity, String sn, int boxNum, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sn", sn);
        // The count is sent as a decimal string, like every other parameter.
        params.put("boxNum", String.valueOf(boxNum));
        // The progress dialog shows 接收中... until the reply arrives.
        RequestWrapper.reqServerShowProgress(activity, params, "10007001", "0.1", true, "接收中...", false, listener);
    }
}

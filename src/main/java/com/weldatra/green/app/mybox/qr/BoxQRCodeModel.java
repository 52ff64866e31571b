/*
 * Fetches the box transfer QR data from the server through RequestWrapper, shows a progress
 * indicator while it loads, and reports the result or error to the given listener.
 */
package com.weldatra.green.app.mybox.qr;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.BoxTransferQr;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

public class BoxQRCodeModel implements IModelDelegate {

    public void reqBoTransferQR(AppCompatActivity activity, OnResultListener<BoxTransferQr> mDataBinding) {
        RequestWrapper.reqServerShowProgress(activity, null, "10007002", "0.1",
                true, "加载中...", false, mDataBinding);
    }


}

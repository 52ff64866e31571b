/*
 * Sends the single server request behind the protocol screen and shows a progress indicator with a
 * loading message while it runs; the parsed ProtocolAndQuestion or the error goes to the listener.
 */
package com.weldatra.green.app.settings.protocol;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.ProtocolAndQuestion;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

public class ProtocolModel implements IModelDelegate {
    public void reqProtocol(AppCompatActivity activity, OnResultListener<ProtocolAndQuestion> onResultListener) {
        RequestWrapper.reqServerShowProgress(activity, null, "10008001", "0.1", true, "加载中...", false, onResultListener);
    }
}

/*
 * Fetches the collect-times info for the calling activity through one RequestWrapper call whose
 * outcome goes to the given listener.
 */
package com.weldatra.green.app.wallet.balance;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.CollectTimesInfo;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

public class CollectTimesModel implements IModelDelegate {

    public void reqGetCollectTimesInfo(AppCompatActivity activity, OnResultListener<CollectTimesInfo> resultListener) {
        // Every argument besides the activity and listener is a fixed literal, so each call sends
        // the same request.
        RequestWrapper.reqServerShowProgress(activity, null, "10009001", "0.1", true, "加载中...", false, resultListener);
    }
}

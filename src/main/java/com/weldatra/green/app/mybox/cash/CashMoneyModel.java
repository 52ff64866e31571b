/*
 * Requests the cash-out summary for CashMoneyActivity with a progress message and no parameters.
 * The CanCashInfo result, or an error message, goes to the listener.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.CanCashInfo;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

public class CashMoneyModel implements IModelDelegate {

    public void reqCash(AppCompatActivity activity, OnResultListener<CanCashInfo> resultListener) {
        RequestWrapper.reqServerShowProgress(activity,null, "10005006", "0.1",true,"加载中...",false,resultListener);
    }
}

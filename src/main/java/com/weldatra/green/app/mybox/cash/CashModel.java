/*
 * Wraps the two cash-out server calls, both shown with a progress message. reqCashInfo sends no
 * parameters. reqCashConfirm sends the station, card, box count and amount as strings.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.CashInfos;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CashModel implements IModelDelegate {

    public void reqCashInfo(AppCompatActivity activity, OnResultListener<CashInfos> resultListener) {
        RequestWrapper.reqServerShowProgress(activity,null, "10005007", "0.1",true,"加载中...",false,resultListener);
    }

    public void reqCashConfirm(AppCompatActivity activity, int stationId, int bankCardId, int boxNum, double redeemAmt, OnResultListener<SuccessNoneBean> resultListener) {
        Map<String,String> params = new HashMap<>();
        params.put("stationId", String.valueOf(stationId));
        params.put("bankCardId", String.valueOf(bankCardId));
        params.put("boxNum", String.valueOf(boxNum));
        // String.valueOf on a double always prints a decimal point, so 37.5 becomes "37.5" and 10
        // becomes "10.0".
        params.put("redeemAmt", String.valueOf(redeemAmt));
        RequestWrapper.reqServerShowProgress(activity,params, "10005008", "0.1",true,"加载中...",false,resultListener);
    }
}

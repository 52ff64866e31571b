/*
 * Fetches the account's recharge records one page at a time through RequestWrapper; the result
 * reaches the caller only through the listener.
 */
package com.weldatra.green.app.wallet.recharge;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.MoonCoinRechargeRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * 盒币充值记录
 */
public class RechargeRecordModel implements IModelDelegate {

    /**
     * One page of the account's recharges, newest first.
     */
    public void reqMoonCoinRecord(AppCompatActivity activity, int currentPage, OnResultListener<PagesBean<MoonCoinRechargeRecord>> listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("currentPage", String.valueOf(currentPage));
        // Each page holds 10 records; only currentPage changes between calls, and it is sent as
        // text exactly as given.
        params.put("pageSize", "10");
        RequestWrapper.reqServer(activity, params, "10002010", "0.1", true, listener);
    }
}

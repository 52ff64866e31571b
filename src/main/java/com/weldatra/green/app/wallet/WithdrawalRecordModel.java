/*
 * Fetches the account's withdrawal records page by page through RequestWrapper, passing the
 * caller's activity and listener straight on.
 */
package com.weldatra.green.app.wallet;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.WithdrawalRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现记录
 */
public class WithdrawalRecordModel implements IModelDelegate {

    /**
     * One page of the account's withdrawals, newest first.
     */
    public void reqWithdrawRecord(AppCompatActivity activity, int currentPage, OnResultListener<PagesBean<WithdrawalRecord>> listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("currentPage", String.valueOf(currentPage));
        // Every page holds 10 records; currentPage is sent as given, so whether it counts from 0
        // or 1 is settled between the caller and the server.
        params.put("pageSize", "10");
        RequestWrapper.reqServer(activity, params, "10005014", "0.1", true, listener);
    }
}

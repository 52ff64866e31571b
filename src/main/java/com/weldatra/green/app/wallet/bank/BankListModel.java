/*
 * Asks the server for the supported banks with no parameters, shows a progress indicator with a
 * loading message while the request runs, and hands the reply to the listener.
 */
package com.weldatra.green.app.wallet.bank;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.SupportBanks;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

public class BankListModel implements IModelDelegate {
    public void reqBankList(AppCompatActivity activity, OnResultListener<SupportBanks> listener) {
        RequestWrapper.reqServerShowProgress(activity, null, "10005004", "0.1", true, "加载中...", false, listener);
    }
}

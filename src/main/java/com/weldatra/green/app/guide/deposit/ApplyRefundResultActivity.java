/*
 * Fills the refund result screen from the cached account info. onCreate passes the name and
 * deposit amount to the view. If nothing is cached, the view keeps whatever detail text it already
 * shows.
 */
package com.weldatra.green.app.guide.deposit;

import android.os.Bundle;

import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = ApplyRefundResultModel.class, viewDelegate = ApplyRefundResultView.class)
public class ApplyRefundResultActivity extends ActivityPresenterDelegate<ApplyRefundResultModel, ApplyRefundResultView> {

    private void setDatas(){
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        // A null cache entry is skipped, so no refund data leads to no update rather than a crash.
        if(accountInfo != null){
            mViewDelegate.setItems(accountInfo.name, accountInfo.depositAmount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDatas();
    }
}

/*
 * Shows the refund-deposit screen. On creation it wires the refund button and sets the view's
 * deposit checkbox from cached account data. A refund click opens the apply-refund screen. The
 * annotation pairs it with its model and view delegates, and the base class exposes the view
 * delegate as mViewDelegate.
 */
package com.weldatra.green.app.guide.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = RefundDepositModel.class, viewDelegate = RefundDepositView.class)
public class RefundDepositActivity extends ActivityPresenterDelegate<RefundDepositModel, RefundDepositView> implements View.OnClickListener {

    /**
     * When account info is cached, the deposit box shows whether a deposit was paid; with no cached
     * account the box keeps its layout state.
     */
    private void setDatas() {
        AccountInfo info = CacheDataManager.getInstance().getAccountInfo();
        if (info != null) {
            // A null or empty amount short-circuits before parsing. Otherwise the string is
            // parsed, so "0" leaves the box unchecked and "12.5" checks it.
            mViewDelegate.setCheckedDeposit(!TextUtils.isEmpty(info.depositAmount) && Double.parseDouble(info.depositAmount) > 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refund:
                // Opens the apply-refund screen with no extras.
                Go.startActivity(this, ApplyRefundDepositActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_refund);
        setDatas();
    }
}

package com.weldatra.green.app.guide.deposit;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = RefundDepositModel.class, viewDelegate = RefundDepositView.class)
public class RefundDepositActivity extends ActivityPresenterDelegate<RefundDepositModel, RefundDepositView> implements View.OnClickListener {

    /**
     * When account info is cached, the deposit box is forced unchecked; with no cached account the
     * box keeps its layout state.
     */
    private void setDatas() {
        if (CacheDataManager.getInstance().getAccountInfo() != null) {
            mViewDelegate.setCheckedDeposit(false);
        }
    }

    /**
     * Only the refund button is handled; clicks from any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refund:
                Go.startActivity(this, ApplyRefundDepositActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mViewDelegate is used only after super.onCreate returns.
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_refund);
        setDatas();
    }
}

/*
 * Runs the collect-times screen. onCreate wires the withdraw and charge controls to onClick. Each
 * onResume asks the model for fresh info, so the figures reload when the user returns from
 * withdrawing or recharging. A successful response enables both controls and fills the view; a
 * failure shows the message and disables them so the user cannot act on missing data.
 */
package com.weldatra.green.app.wallet.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.wallet.recharge.RechargeActivity;
import com.weldatra.green.app.wallet.withdraw.WithdrawActivity;
import com.weldatra.green.entity.CollectTimesInfo;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CollectTimesModel.class, viewDelegate = CollectTimesView.class)
public class CollectTimesActivity extends ActivityPresenterDelegate<CollectTimesModel, CollectTimesView> implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_collect_times_withdraw, R.id.tv_collect_times_charge);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getCollectTimesInfo();
    }

    private void getCollectTimesInfo() {
        mModelDelegate.reqGetCollectTimesInfo(this, new OnResultListener<CollectTimesInfo>() {
            public void onSuccess(CollectTimesInfo result) {
                // Skips the update when the view delegate is no longer set, since every step below
                // uses the views.
                if (mViewDelegate == null) {
                    return;
                }
                findViewById(R.id.btn_collect_times_withdraw).setEnabled(true);
                findViewById(R.id.tv_collect_times_charge).setEnabled(true);
                mViewDelegate.refreshView(result);
                mViewDelegate.setOnProtocolClickListener(new CollectTimesView.ProtocolClickListener() {
                });
            }
            @Override
            public void onResult(CollectTimesInfo result) {
                // The listener's result callback routes into onSuccess, so both entry points
                // update the screen the same way.
                this.onSuccess(result);
            }
            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(CollectTimesActivity.this, message);
                // The controls stay disabled until a later resume succeeds.
                findViewById(R.id.btn_collect_times_withdraw).setEnabled(false);
                findViewById(R.id.tv_collect_times_charge).setEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two registered ids start an activity; any other view returns without
        // navigating.
        if (v.getId() == R.id.btn_collect_times_withdraw) {
            intent = new Intent(this, WithdrawActivity.class);
        } else if (v.getId() == R.id.tv_collect_times_charge) {
            intent = new Intent(this, RechargeActivity.class);
        } else {
            return;
        }
        Go.startActivity(this, intent);
    }

}

/*
 * Shows the outcome of a withdrawal from the record passed in the launching intent, and closes
 * when the confirm button is tapped.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.WithdrawBalance;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = WithdrawResultModel.class, viewDelegate = WithdrawResultView.class)
public class WithdrawResultActivity extends ActivityPresenterDelegate<WithdrawResultModel, WithdrawResultView>  implements View.OnClickListener {

    private WithdrawBalance mWithdrawBalance;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sure:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Cast back from the Serializable extra that WithdrawActivity writes under
        // "withdraw_balance"; the two keys must stay identical.
        mWithdrawBalance = (WithdrawBalance) intent.getSerializableExtra("withdraw_balance");
        // Handed to the view before super.onCreate; initWidget fills the labels only when the
        // record is non-null.
        mViewDelegate.setWithdrawBalance(mWithdrawBalance);
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_sure);
    }
}

/*
 * Displays a completed withdrawal from a WithdrawBalance: the mobile number, order number, amount
 * and application date. The activity must call setWithdrawBalance before initWidget runs;
 * otherwise the labels keep their layout defaults.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.WithdrawBalance;
import com.weldatra.mvp.view.ViewDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawResultView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.withdraw_result_moblie_tv)
    TextView mMoblieTv;
    @BindView(R.id.withdraw_result_date_tv)
    TextView mDateTv;
    @BindView(R.id.withdraw_result_order_id_tv)
    TextView mOrderIdTv;
    @BindView(R.id.withdraw_result_money_tv)
    TextView mMoneyTv;

    private WithdrawBalance withdrawBalance;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_balance);
        if(withdrawBalance != null){
            mMoblieTv.setText(withdrawBalance.getMoblie());
            mOrderIdTv.setText(withdrawBalance.getOrderNo());
            // The amount is shown as it was entered, followed by a currency suffix.
            mMoneyTv.setText(withdrawBalance.getRedeemAmt() + "元");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            // applyTime is read as milliseconds since the epoch and shown as year, month and day
            // in the device's default time zone.
            mDateTv.setText(simpleDateFormat.format(new Date(Long.valueOf(withdrawBalance.getApplyTime()))));
        }
    }

    /**
     * Only stores the record; the labels are filled in initWidget, so a later call does not update
     * the screen.
     */
    public void setWithdrawBalance(WithdrawBalance withdrawBalance) {
        this.withdrawBalance = withdrawBalance;
    }

    public WithdrawBalance getWithdrawBalance() {
        return withdrawBalance;
    }
}

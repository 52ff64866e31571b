/*
 * Lays out the balance account page: a back navigation bar with a record icon on the right that
 * opens the withdrawal record list, the total balance and mobile text, and a vertical list backed
 * by BalanceRecordAdapter. The activity passes the cached AccountInfo to refreshAccountData to
 * fill the two text fields.
 */
package com.weldatra.green.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.mvp.view.ViewDelegate;

public class BalanceAccountView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.main_balance_account_withdraw_tv)
    TextView mWithDrawTv;//提现

    //个人资金信息
    @BindView(R.id.balance_account_total_balance_tv)
    TextView mTotalBalanceTv;//总金额

    @BindView(R.id.balance_account_info_tv)
    TextView mAccountInfoTv;//信息

    //提现记录
    @BindView(R.id.balance_account_record_rv)
    RecyclerView mRecordRv;//记录

    /**
     * Built in code in initWidget rather than bound from the layout, so the generated binding
     * never sets or clears it.
     */
    ImageView mRightRecordItemIv;

    /**
     * Created with no list, so it reports zero rows until it is given entities.
     */
    BalanceRecordAdapter mBalanceRecordAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_balance_account;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        setPageBackgroundColorWhite();//设置背景颜色

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_balance_account);

        //右侧
        mRightRecordItemIv = new ImageView(getActivity());
        mRightRecordItemIv.setImageResource(R.drawable.icon_record);
        mRightRecordItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Go.startActivity(getActivity(), new Intent(getActivity(),WithdrawalRecordActivity.class));
            }
        });
        // 15 dp is turned into pixels for the current screen density before it is used as the
        // icon's right margin.
        mNavigationBar.addItemInRightWithRightMargin(mRightRecordItemIv,DisplayUtils.dp2px(getActivity(),15));

        //提现记录
        mBalanceRecordAdapter = new BalanceRecordAdapter();
        mRecordRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecordRv.setAdapter(mBalanceRecordAdapter);
    }

    /**
     * 初始化刷新界面
     *
     * @param accountInfo
     */
    public void refreshAccountData(AccountInfo accountInfo) {
        // With null info, both text fields keep whatever they already show.
        if (accountInfo != null) {
            mTotalBalanceTv.setText(accountInfo.getBalance().toString());
            mAccountInfoTv.setText(String.valueOf(accountInfo.getMobile()));
        }
    }
}

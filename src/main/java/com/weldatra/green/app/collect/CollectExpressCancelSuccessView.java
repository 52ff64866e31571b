/*
 * Fills the cancellation success screen from a CollectOrderInfo. The order number and reason are
 * always written, while the address, sender phone and receiver phone rows are shown only when
 * their value is non-empty. The time shown is the device clock at the moment refreshView runs, not
 * a time carried by the order. initWidget only sets the title and back button, so nothing else is
 * filled until refreshView is called.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.mvp.view.ViewDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 自提柜取消快递成功：界面显示
 */

public class CollectExpressCancelSuccessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_collect_express_success_time)
    TextView mTvTime;
    @BindView(R.id.tv_collect_express_success_order)
    TextView mTvOrder;
    @BindView(R.id.collect_express_success_address_tv)
    TextView mAddressTv;
    @BindView(R.id.collect_express_success_reason_tv)
    TextView mReasonTv;

    @BindView(R.id.collect_express_success_address_container_rl)
    RelativeLayout mAddressContainerRl;

    @BindView(R.id.tv_collect_express_success_sender)
    TextView mSenderTv;
    @BindView(R.id.rl_collect_express_success_sender)
    RelativeLayout mSenderRl;

    @BindView(R.id.tv_collect_express_success_receiver)
    TextView mReceiverTv;
    @BindView(R.id.rl_collect_express_success_receiver)
    RelativeLayout mReceiverRl;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_cancel_success;
    }

    public void refreshView(CollectOrderInfo mOrderInfo) {
        // The pattern uses dots between date parts and three spaces before the time; the China
        // locale keeps the output independent of the device's locale setting.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd   HH:mm:ss", Locale.CHINA);
        // Current time, so opening the screen again later shows a different time for the same
        // order.
        Date date = new Date();
        mTvTime.setText(formatter.format(date));
        mTvOrder.setText(mOrderInfo.getOrderNo());

        // The reason is written without an emptiness check, unlike the three optional rows below.
        mReasonTv.setText(mOrderInfo.getReason());
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the row.
        if(!TextUtils.isEmpty(mOrderInfo.getSenderPlace())){
            mAddressTv.setText(mOrderInfo.getSenderPlace());
            mAddressContainerRl.setVisibility(View.VISIBLE);
        }else {
            mAddressContainerRl.setVisibility(View.GONE);
        }
        // The container row is hidden, not just its text, so no empty label is left in the layout;
        // the same rule is applied to the receiver row below.
        if(TextUtils.isEmpty(mOrderInfo.getSenderMobile())) {
            mSenderRl.setVisibility(View.GONE);
        } else {
            mSenderTv.setText(mOrderInfo.getSenderMobile());
            mSenderRl.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(mOrderInfo.getReceiverMobile())) {
            mReceiverRl.setVisibility(View.GONE);
        } else {
            mReceiverTv.setText(mOrderInfo.getReceiverMobile());
            mReceiverRl.setVisibility(View.VISIBLE);
        }
    }

}

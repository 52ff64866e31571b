/*
 * Fills the pickup-success layout. It formats the pickup time, shows the order number, and shows
 * the address, sender and receiver rows only when they have a value. Fields are injected through
 * the @BindView annotations. initWidget sets up the navigation bar and the date format that
 * refreshView uses.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.mvp.view.ViewDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CollectExpressSuccessView extends ViewDelegate {


    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_collect_express_success_time)
    TextView mTvTime;
    @BindView(R.id.tv_collect_express_success_order)
    TextView mTvOrder;
    @BindView(R.id.collect_express_success_address_tv)
    TextView mAddressTv;
    @BindView(R.id.collect_express_success_address_container_rl)
    RelativeLayout mAddressContainerRl;
    @BindView(R.id.tv_collect_express_success_sender)
    TextView mSenderTv;
    @BindView(R.id.tv_collect_express_success_receiver)
    TextView mReceiverTv;
    @BindView(R.id.rl_collect_express_success_receiver)
    RelativeLayout mReceiverRl;
    @BindView(R.id.rl_collect_express_success_sender)
    RelativeLayout mSenderRl;

    /**
     * Created in initWidget; refreshView uses it, so initWidget must run first.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Styles a list item with a 14sp title and a 12sp detail; the detail color is a color resource
     * id.
     */
    private void initItem(GroupListItemAccessoryView view, String title, String detail, @ColorRes int detailColor) {
        view.titleText(title).titleTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F).titleTextColor(R.color.groundColor9).detailText(detail)
                .detailTextColor(detailColor).detailTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_success;
    }

    @Override
    public void initWidget(Bundle bundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect);
        // The pattern keeps three spaces between date and time. Locale.CHINA fixes the formatting
        // symbols.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd   HH:mm:ss", Locale.CHINA);
    }


    public void refreshView(CollectOrderInfo orderInfo) {

        // packageTime is used as milliseconds since the epoch and formatted in the device's time
        // zone.
        mTvTime.setText(simpleDateFormat.format(new Date(orderInfo.packageTime)));
        mTvOrder.setText(orderInfo.orderNo);

        // Each row follows the same rule: a null or empty value hides the whole row with GONE, so
        // it takes no space.
        if (!TextUtils.isEmpty(orderInfo.getSenderPlace())) {
            mAddressTv.setText(orderInfo.getSenderPlace());
            mAddressContainerRl.setVisibility(View.VISIBLE);
        } else {
            mAddressContainerRl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderInfo.getSenderMobile())) {
            mSenderTv.setText(orderInfo.getSenderMobile());
            mSenderRl.setVisibility(View.VISIBLE);
        } else {
            mSenderRl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderInfo.getReceiverMobile())) {
            mReceiverTv.setText(orderInfo.getReceiverMobile());
            mReceiverRl.setVisibility(View.VISIBLE);
        } else {
            mReceiverRl.setVisibility(View.GONE);
        }
    }
    public void changeToConnectStatus(String msg){

    }
}

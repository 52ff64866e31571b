/*
 * Builds the recharge screen: a navigation bar with a record shortcut, an underlined agreement
 * link, the cached balance and mobile, a list of recharge options and an optional banner.
 * initWidget fills the fixed parts from CacheDataManager. Each later refreshPageDatas call
 * installs a new RechargeAdapter for a ChargeInfo and wires the banner. Taps on the agreement text
 * and on list rows both go to one OnProtocolClickListener, which the owner must set first or the
 * taps are dropped.
 */
package com.weldatra.green.app.wallet.recharge;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.wallet.recharge.adapter.RechargeAdapter;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.ChargeInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item listener itself, so row taps reach the same OnProtocolClickListener
 * as the agreement link.
 */
public class RechargeView extends ViewDelegate implements RechargeAdapter.OnItemClickListener {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_recharge_agreement)
    TextView mTvAgreement;
    @BindView(R.id.recharge_balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.recharge_account_tv)
    TextView mAccountTv;
    @BindView(R.id.recharge_list_rv)
    RecyclerView mListRv;
    @BindView(R.id.recharge_banner_iv)
    ImageView mBannerIv;

    /**
     * Receives both agreement-link taps and list-row taps; while null, both are silently ignored.
     */
    private OnProtocolClickListener onProtocolClickListener;
    /**
     * Starts as an empty list in initWidget, then holds the meals list of the last ChargeInfo
     * passed to refreshPageDatas.
     */
    private List<ChargeInfo.ChargeInfoItem> mChargeInfos;

    /**
     * Created in code rather than bound, because it is added to the navigation bar at runtime.
     */
    ImageView mRightRecordItemIv;

    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    /**
     * Callback for the owner of this view: onProtocolClick for the agreement text, and onItemClick
     * with the adapter position and row view of a tapped recharge option.
     */
    public interface OnProtocolClickListener {
        void onProtocolClick(View v);
        void onItemClick(int position, View view);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        // The record icon goes to the right of the bar with a 15 dp margin, converted to pixels
        // for the current screen density. Tapping it opens RechargeRecordActivity.
        mRightRecordItemIv = new ImageView(getActivity());
        mRightRecordItemIv.setImageResource(R.drawable.icon_record);
        mRightRecordItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RechargeRecordActivity.class);
                Go.startActivity(getActivity(), intent);
            }
        });
        mNavigationBar.addItemInRightWithRightMargin(mRightRecordItemIv, DisplayUtils.dp2px(getActivity(), 15));
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_recharge_balance);

        // setFlags replaces the whole flag set rather than adding to it, which clears
        // anti-aliasing, so the next line must stay after this one to restore it.
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvAgreement.getPaint().setAntiAlias(true);//抗锯齿

        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProtocolClickListener != null) {
                    onProtocolClickListener.onProtocolClick(v);
                }
            }
        });


        mChargeInfos = new ArrayList<>();

        mListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so that the list does not take part in scrolling with a
        // scrolling parent.
        mListRv.setNestedScrollingEnabled(false);

        // Balance and mobile are read from the cached account info once, during setup;
        // refreshPageDatas does not update them.
        mBalanceTv.setText(String.valueOf(CacheDataManager.getInstance().getAccountInfo().getCollectTimes()));
        mAccountTv.setText(CacheDataManager.getInstance().getAccountInfo().getMobile());
    }

    /**
     * Called by RechargeAdapter for a row tap; passes the position and row view unchanged to the
     * owner's listener, if one is set.
     */
    @Override
    public void onItemClick(int position, View item) {
        if (onProtocolClickListener != null) {
            onProtocolClickListener.onItemClick(position, item);
        }
    }

    /**
     * Each call builds a new adapter instead of updating the current one, so earlier adapters and
     * their listeners are dropped. The banner is loaded and made tappable only when an ad image
     * URL is present. With an empty URL the banner keeps whatever it showed before, including a
     * click listener from an earlier call.
     */
    public void refreshPageDatas(final ChargeInfo chargeInfo) {

        mChargeInfos = chargeInfo.meals;

        RechargeAdapter rechargeAdapter = new RechargeAdapter(getActivity(), chargeInfo.getMeals());
        rechargeAdapter.setOnItemClickListener(this);
        mListRv.setAdapter(rechargeAdapter);
        if (!TextUtils.isEmpty(chargeInfo.getAdImageUrl())){
            ImageLoaderProxy.loadImageFromUrl(getActivity(), chargeInfo.getAdImageUrl(), mBannerIv);
            mBannerIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the ad link, not the image URL, in WebActivity; the title and address
                    // travel as the webTitle and webUrl extras.
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("webTitle", "广告");
                    intent.putExtra("webUrl", chargeInfo.getAdImageLink());
                    Go.startActivity(getActivity(), intent);
                }
            });
        }

    }
}

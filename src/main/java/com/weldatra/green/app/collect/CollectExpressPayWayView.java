/*
 * Shows the pay-option buttons of the pay-way page, limited to the types listed on the order.
 * refreshView stores the list and makes the matching containers visible. onChangeToConnectStatus
 * hides all three when the connection drops and re-shows the stored ones when it returns, so it
 * relies on refreshView having run first.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.mvp.view.BaseBleView;

import java.util.List;

public class CollectExpressPayWayView extends BaseBleView {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.collect_express_pay_way_alipay_container)
    RelativeLayout mAliPayContainer;//支付宝按钮
    @BindView(R.id.collect_express_pay_way_weixinpay_container)
    RelativeLayout mWeixinPayContainer;//微信支付按钮
    @BindView(R.id.collect_express_pay_way_moon_coin_container)
    RelativeLayout mMoonCoinContainer;//月币支付按钮
    /**
     * Last list given to refreshView, reused when the connection comes back.
     */
    private List<CollectOrderInfo.PayTypeItem> payTypes;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_pay_way;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_express_pay_way);
    }

    @Override
    protected void onChangeToConnectStatus(boolean isConnected) {
        if (isConnected) {
            for (CollectOrderInfo.PayTypeItem item : payTypes) {
                // valueOf needs each payType to match a PayType constant name exactly; any other
                // string throws IllegalArgumentException.
                if (PayType.valueOf(item.payType) == PayType.ALIPAY) {
                    mAliPayContainer.setVisibility(View.VISIBLE);
                }
                if (PayType.valueOf(item.payType) == PayType.WECHAT) {
                    mWeixinPayContainer.setVisibility(View.VISIBLE);
                }
                if (PayType.valueOf(item.payType) == PayType.YB) {
                    mMoonCoinContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On disconnect every option is hidden, whatever the order allows.
            mAliPayContainer.setVisibility(View.GONE);
            mWeixinPayContainer.setVisibility(View.GONE);
            mMoonCoinContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only turns containers visible and never hides them: a type absent from the list keeps
     * whatever visibility the layout or an earlier call gave it. An empty list changes nothing but
     * the stored field.
     */
    public void refreshView(List<CollectOrderInfo.PayTypeItem> payTypes) {
        this.payTypes = payTypes;

        for (CollectOrderInfo.PayTypeItem item : payTypes) {
            if (PayType.valueOf(item.payType) == PayType.ALIPAY) {
                mAliPayContainer.setVisibility(View.VISIBLE);
            }
            if (PayType.valueOf(item.payType) == PayType.WECHAT) {
                mWeixinPayContainer.setVisibility(View.VISIBLE);
            }
            if (PayType.valueOf(item.payType) == PayType.YB) {
                mMoonCoinContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}

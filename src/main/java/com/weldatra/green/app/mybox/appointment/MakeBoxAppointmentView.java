/*
 * Shows the box booking page and is filled by its presenter. setProductDatas shows the products
 * and the total, and resets the payable amount to the total with no discount. setIsUseCouponStr
 * and setAmountPrice later change the coupon text and the amounts, and refreshPageDatas writes the
 * pay way names and the agreement link. The @BindView fields are filled by
 * MakeBoxAppointmentView_ViewBinding before initWidget uses them.
 */
package com.weldatra.green.app.mybox.appointment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.appointment.adapter.ProductAdapter;
import com.weldatra.green.entity.PayWay;
import com.weldatra.green.entity.ProductCounter;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.green.utils.WebUtils;
import com.weldatra.mvp.view.ViewDelegate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The booking page: the chosen products and station, the coupon row, the amounts, the pay ways
 * and the agreement, and the confirm button.
 */
public class MakeBoxAppointmentView extends ViewDelegate {

    /**
     * Package-private so the generated binding class can assign these fields.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.make_box_appointment_rv)
    RecyclerView mProductsRv;
    @BindView(R.id.make_box_appointment_address_tv)
    TextView mAddressTv;
    @BindView(R.id.make_box_appointment_total_tv)
    TextView mTotalTv;
    @BindView(R.id.make_box_appointment_coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.make_box_appointment_discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.make_box_appointment_pay_amount_tv)
    TextView mPayAmountTv;
    @BindView(R.id.make_box_appointment_pay_ways_tv)
    TextView mPayWaysTv;
    @BindView(R.id.make_box_appointment_protocol_tv)
    TextView mProtocolTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_make_box_appointment;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_make_appoint);
        mProductsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling keeps the list from scrolling on its own inside the page's
        // scrolling parent.
        mProductsRv.setNestedScrollingEnabled(false);
    }

    public void setProductDatas(ArrayList<ProductCounter> counters, BigDecimal totalMoney) {
        // A new ProductAdapter replaces any earlier one with each call.
        mProductsRv.setAdapter(new ProductAdapter(getActivity(), counters));
        mTotalTv.setText(FormatUtils.formatBigDecimal(totalMoney));
        // Until a coupon is applied, the payable amount equals the total and the discount is zero.
        // For example, a total of 30 shows "¥" + the formatted 30 and "-¥" + the formatted 0.
        setAmountPrice(totalMoney, BigDecimal.ZERO);
    }

    public void setInfo(String address) {
        mAddressTv.setText(address);
    }

    public void refreshPageDatas(List<PayWay> payWays, final String protocolUrl) {
        StringBuilder names = new StringBuilder();
        for (PayWay payWay : payWays) {
            // The separator goes only between names: A, B and C give "A / B / C", and an empty
            // list leaves the text empty.
            names.append(names.length() > 0 ? " / " : "").append(payWay.getPayName());
        }
        mPayWaysTv.setText(names);
        // protocolUrl is final because the click listener reads it later; a tap opens it in a web
        // page titled 预约协议.
        SpanAgrementStyleUtils.setAgreementStyle(mProtocolTv, "确认预约即表示同意", "《预约协议》",
                new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebUtils.goUrl(getActivity(), protocolUrl, "预约协议");
                    }
                });
    }

    public void setIsUseCouponStr(String text) {
        mCouponTv.setText(text);
    }

    public void setAmountPrice(BigDecimal payAmt, BigDecimal discountAmt) {
        // Both amounts go through FormatUtils.formatBigDecimal; only the discount carries a minus
        // sign.
        mPayAmountTv.setText("¥" + FormatUtils.formatBigDecimal(payAmt));
        mDiscountTv.setText("-¥" + FormatUtils.formatBigDecimal(discountAmt));
    }
}

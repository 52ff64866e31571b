/*
 * Fills the pay summary layout from a CollectPayRequest. refreshView decides which rows show: the
 * express number and receiver address rows hide when their text is empty, and the price rows
 * depend on whether an express cost and a box price are present. Connection changes from the base
 * view show or hide the whole root layout.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CollectPayRequest;
import com.weldatra.green.mvp.view.BaseBleView;
import com.weldatra.green.utils.FormatUtils;

public class CollectExpressNeedToPayView extends BaseBleView {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.collect_express_need_to_pay_address_tv)
    TextView mAddressTv;
    @BindView(R.id.collect_express_need_to_pay_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.collect_express_need_to_pay_express_number_tv)
    TextView mExpressNumberTv;
    @BindView(R.id.collect_express_need_to_pay_box_type_tv)
    TextView mTypeTv;
    @BindView(R.id.collect_express_need_to_pay_box_price_tv)
    TextView mBoxPriceTv;
    @BindView(R.id.collect_express_need_to_pay_express_fee_tv)
    TextView mExpressFeeTv;
    @BindView(R.id.collect_express_need_to_pay_amount_tv)
    TextView mAmountTv;
    @BindView(R.id.collect_express_need_to_pay_pay_btn)
    AlphaButton mPayBtn;
    /**
     * Root container; connection changes toggle it, and refreshView always makes it visible.
     */
    @BindView(R.id.collect_express_need_to_pay_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.collect_express_need_to_pay_receiver_address_root_ll)
    LinearLayout mAddressRootLl;
    @BindView(R.id.collect_express_need_to_pay_receiver_express_number_root_ll)
    LinearLayout mExpressNumberRootLl;
    @BindView(R.id.collect_express_need_to_pay_express_fee_root_ll)
    LinearLayout mExpressFeeRootLl;
    @BindView(R.id.collect_express_need_to_pay_box_price_ll)
    LinearLayout mNeedToPayBoxPriceLl;
    @BindView(R.id.collect_express_need_to_pay_amount_root_ll)
    LinearLayout mNeedToPayAmountRootLl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_need_to_pay;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_express);
    }

    /**
     * Hides the whole summary while disconnected; a later refreshView makes it visible again
     * whatever the connection state is.
     */
    @Override
    protected void onChangeToConnectStatus(boolean connected) {
        mRootRl.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * Expects a non-null request. Each branch sets the visibility of all three price rows, so
     * nothing from an earlier call carries over.
     */
    public void refreshView(CollectPayRequest payRequest) {
        mRootRl.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(payRequest.getExpressOrder())) {
            mExpressNumberRootLl.setVisibility(View.GONE);
        } else {
            mExpressNumberTv.setText(payRequest.getExpressOrder());
            mExpressNumberRootLl.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(payRequest.getReceiverAddress())) {
            mAddressRootLl.setVisibility(View.GONE);
        } else {
            mAddressTv.setText(payRequest.getReceiverAddress());
            mAddressRootLl.setVisibility(View.VISIBLE);
        }

        // With an express cost, all rows show and the total is box price plus express cost, so 15
        // and 6 give 21 as formatted by FormatUtils. This branch also needs a non-null box price.
        if (payRequest.getExpressCost() != null) {
            mExpressFeeRootLl.setVisibility(View.VISIBLE);
            mNeedToPayBoxPriceLl.setVisibility(View.VISIBLE);
            mNeedToPayAmountRootLl.setVisibility(View.VISIBLE);

            mBoxPriceTv.setText(FormatUtils.formatBigDecimal(payRequest.getBoxPrice()));
            mExpressFeeTv.setText(FormatUtils.formatBigDecimal(payRequest.getExpressCost()));
            mAmountTv.setText(FormatUtils.formatBigDecimal(payRequest.getBoxPrice().add(payRequest.getExpressCost())));
        } else if (payRequest.getBoxPrice() == null) {
            mExpressFeeRootLl.setVisibility(View.INVISIBLE);
            mNeedToPayBoxPriceLl.setVisibility(View.INVISIBLE);
            mNeedToPayAmountRootLl.setVisibility(View.INVISIBLE);
        } else {
            mExpressFeeRootLl.setVisibility(View.GONE);
            mNeedToPayBoxPriceLl.setVisibility(View.VISIBLE);
            mNeedToPayAmountRootLl.setVisibility(View.VISIBLE);

            mBoxPriceTv.setText(FormatUtils.formatBigDecimal(payRequest.getBoxPrice()));
            mAmountTv.setText(FormatUtils.formatBigDecimal(payRequest.getBoxPrice()));
        }
        // The box name and receiver mobile are set in every case, after the price rows.
        mTypeTv.setText(payRequest.getBoxName());
        mPhoneTv.setText(payRequest.getReceiverMobile());

    }
}

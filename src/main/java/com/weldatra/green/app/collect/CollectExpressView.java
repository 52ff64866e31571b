/*
 * Drives the express-collect screen: it shows either the Bluetooth connection panel or the collect
 * form, enables the confirm button from the form's text, and exposes the form values to its
 * caller. The connection methods post their visibility changes through runOnUiThread and share
 * isCollectBegin, so once changeCollectStatus has run, a later connect keeps the form visible.
 * initWidget must run first, since it starts the text watching, attaches the two checkbox
 * listeners and creates the right navigation icon. The two checkbox flags feed the validation in
 * observerOpenBoxButton, and callers can also read and set them.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.green.R;
import com.weldatra.green.entity.CollectOpenLock;
import com.weldatra.green.utils.MoneyFilter;
import com.weldatra.mvp.view.ViewDelegate;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class CollectExpressView extends ViewDelegate {


    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.collect_blv_status_container)
    BleConnectView mBleConnectView;

    @BindView(R.id.ll_collect_express_begin)
    LinearLayout mCollectBeginContainer;

    @BindView(R.id.tv_name)
    TextView mTvName;
    // 包裹大小对应的收费标准
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    // 收件人手机号
    @BindView(R.id.et_receiver_mobile)
    EditText mEtReceiverMobile;
    // 寄件人手机号
    @BindView(R.id.et_sender_mobile)
    EditText mEtSenderMobile;
    // 收件人地址
    @BindView(R.id.collect_express_receiver_address_et)
    TextView mReceiverAddressEt;
    // 快递单号
    @BindView(R.id.collect_express_et_order)
    EditText mEtExpressOrder;
    // 运费支付
    @BindView(R.id.express_collect_cb_express_cost)
    CheckBox mCbCost;
    // 运费
    @BindView(R.id.express_collect_et_express_cost)
    EditText mEtCost;
    // 盒子使用费
    @BindView(R.id.collect_express_box_price_et)
    EditText mBoxPriceEt;

    @BindView(R.id.collect_express_confirm_btn)
    AlphaButton mCollectExpressConfirmBtn;

    @BindView(R.id.collect_express_fee_is_collection_ll)
    LinearLayout mFeeIsCollectionLl;

    @BindView(R.id.express_collect_cb_own_expense_or_collection_rl)
    CheckBox mOwnExpenseOrCollectionCb;

    @BindView(R.id.express_collect_own_expense_or_collection_rl)
    RelativeLayout mOwnExpenseOrCollectionRl;

    @BindView(R.id.collect_express_box_price_root_ll)
    LinearLayout mBoxPriceRootLl;

    @BindView(R.id.express_collect_need_extra_container)
    RelativeLayout mNeedExtraContainer;

    @BindView(R.id.collect_express_cost_ll)
    LinearLayout mCostLl;

    @BindView(R.id.collect_express_below_own_expense_or_collection_ll)
    LinearLayout mBelowOwnExpenseOrCollectionLl;


    @BindView(R.id.collect_express_box_price_title_tv)
    TextView mBoxPriceTitleTv;

    /**
     * Set by changeCollectStatus and never cleared in this class; changeToConnectStatus reads it
     * to choose between the form and the connection panel.
     */
    private boolean isCollectBegin = false;

    /**
     * Advice price of the product from the last refreshView, shown in the fee text.
     */
    private BigDecimal mBoxPrice = new BigDecimal(0);

    private DecimalFormat decimalFormat;

    /**
     * Mirrors the cost checkbox and is read by the validator, so it must be updated before the
     * cost text is re-set.
     */
    private boolean mIsChecked = false;

    /**
     * Last enable value that the validator subscription pushed to the confirm button.
     */
    private boolean mIsTextEnable = false;

    /**
     * Mirrors the own-expense-or-collection checkbox and picks which validation branch applies.
     */
    private boolean mIsOwmOrCollectionChecked = false;

    /**
     * Minimum box price from the last refreshView, shown in the box price title.
     */
    private BigDecimal mPrice = new BigDecimal(0);

    private AlphaImageView mNavigationBarRightIv;

    /**
     * Enables the confirm button from the text of the receiver mobile, box price and cost fields.
     * If "own expense or collection" and "cost" are both checked, the mobile must match
     * RegExUtils.isMobileNumber and box price and cost must be non-empty. If only the first is checked, the
     * mobile must match RegExUtils.isMobileNumber and box price must be non-empty. Otherwise only
     * the mobile rule applies.
     */
    private void observerOpenBoxButton() {
        // combineLatest emits only after all three fields have emitted, and textChanges emits the
        // current text on subscribe, so the button state is computed once at once and again after
        // every edit to any of the three. The flags are read when a value is emitted, not
        // observed, so changing a flag alone does not re-run this check.
        Observable.combineLatest(RxTextView.textChanges(mEtReceiverMobile), RxTextView.textChanges(mBoxPriceEt), RxTextView.textChanges(mEtCost), new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean call(CharSequence charSequence, CharSequence charSequence2,
                                CharSequence chars) {
                boolean isValid = false;
                // Example: with both flags false and a valid receiver mobile the result is true
                // even if box price and cost are empty; with only this flag true and an empty box
                // price it is false.
                if (mIsOwmOrCollectionChecked) {
                    if (mIsChecked) {
                        isValid = RegExUtils.isMobileNumber(charSequence.toString()) &&
                                !TextUtils.isEmpty(charSequence2) && !TextUtils.isEmpty(chars);
                    } else {
                        isValid = RegExUtils.isMobileNumber(charSequence.toString()) &&
                                !TextUtils.isEmpty(charSequence2);
                    }
                } else {
                    isValid = RegExUtils.isMobileNumber(charSequence.toString());
                }
                return isValid;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enable) {
                mIsTextEnable = enable;
                mCollectExpressConfirmBtn.setEnabled(enable);
            }
        });


        // setFilters replaces the whole filter array of each field, so these MoneyFilter instances
        // become the only input filters on cost and box price.
        MoneyFilter moneyFilter1 = new MoneyFilter(mEtCost);
        mEtCost.setFilters(new InputFilter[]{moneyFilter1});

        MoneyFilter moneyFilter = new MoneyFilter(mBoxPriceEt);
        mBoxPriceEt.setFilters(new InputFilter[]{moneyFilter});
    }


    public void changeCollectStatus() {
        // runOnUiThread runs at once when already on the main thread and posts otherwise, so this
        // may be called from a background callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Latching this flag makes later changeToConnectStatus calls keep showing the
                // form.
                isCollectBegin = true;
                mBleConnectView.setVisibility(View.GONE);
                mCollectBeginContainer.setVisibility(View.VISIBLE);
                mCollectExpressConfirmBtn.setVisibility(View.VISIBLE);
            }
        });

    }

    public void changeToConnectStatus() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBleConnectView.setConnectState(ConnectState.CONNECT);
                // Before collecting has begun, a connect only updates the panel state and keeps
                // the form and confirm button hidden.
                if (isCollectBegin) {
                    mCollectBeginContainer.setVisibility(View.VISIBLE);
                    mCollectExpressConfirmBtn.setVisibility(View.VISIBLE);
                    mBleConnectView.setVisibility(View.GONE);
                } else {
                    mCollectBeginContainer.setVisibility(View.GONE);
                    mCollectExpressConfirmBtn.setVisibility(View.GONE);
                    mBleConnectView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void changeToNotConnectStatus() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the form and confirm button whatever isCollectBegin holds; the flag stays
                // set, so the next connect shows the form again.
                mBleConnectView.setVisibility(View.VISIBLE);
                mCollectBeginContainer.setVisibility(View.GONE);
                mCollectExpressConfirmBtn.setVisibility(View.GONE);
                mBleConnectView.setConnectState(ConnectState.NOT_CONNECT);
            }
        });
    }

    public void changeToReconnectStatus() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The confirm button's visibility is left as it was here, unlike in the
                // not-connected case.
                mBleConnectView.setVisibility(View.VISIBLE);
                mCollectBeginContainer.setVisibility(View.GONE);
                mBleConnectView.setConnectState(ConnectState.RECONNECT);
            }
        });
    }

    public BigDecimal getBoxPrice() {
        // Returns null rather than zero for an empty field; new BigDecimal throws
        // NumberFormatException if the text is not a decimal number.
        if (mBoxPriceEt != null && !TextUtils.isEmpty(mBoxPriceEt.getText().toString())) {
            return new BigDecimal(mBoxPriceEt.getText().toString());
        }
        return null;
    }

    public String getDeliveryFee() {
        // While the cost checkbox is unchecked the fee is reported as "0"; while it is checked the
        // raw text is returned, which can be empty.
        if (mCbCost.isChecked()) {
            return mEtCost.getText().toString();
        }
        return "0";
    }

    public String getExpressNo() {
        // Returns an empty string, not null, for an empty field, unlike the other getters.
        if (TextUtils.isEmpty(mEtExpressOrder.getText().toString())) {
            return "";
        }
        return mEtExpressOrder.getText().toString();
    }

    public BigDecimal getExpressPrice() {
        // Reads the same cost field as getDeliveryFee, but ignores the checkbox and returns null
        // when the field is empty.
        if (mEtCost != null && !TextUtils.isEmpty(mEtCost.getText().toString())) {
            return new BigDecimal(mEtCost.getText().toString());
        }
        return null;
    }

    public String getReceiverAddress() {
        if (mReceiverAddressEt != null && !TextUtils.isEmpty(mReceiverAddressEt.getText().toString())) {
            return mReceiverAddressEt.getText().toString();
        }
        return null;
    }

    public String getReceiverMobile() {
        // Returns null for an empty field, so callers must check the result before use.
        if (mEtReceiverMobile != null && !TextUtils.isEmpty(mEtReceiverMobile.getText().toString())) {
            return mEtReceiverMobile.getText().toString();
        }
        return null;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express;
    }

    public String getSenderMobile() {
        if (mEtSenderMobile != null && !TextUtils.isEmpty(mEtSenderMobile.getText().toString())) {
            return mEtSenderMobile.getText().toString();
        }
        return null;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect);
        // The pattern "#.00" always gives two fraction digits and drops a zero integer part: 5
        // becomes "5.00" and 0.5 becomes ".50".
        decimalFormat = new DecimalFormat("#.00");
        // The text watching starts before the checkbox listeners are attached, so the setText
        // calls in those listeners can trigger a re-check.
        observerOpenBoxButton();
        mCbCost.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCostLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mIsChecked = isChecked;
                // Re-setting the same text fires a text change, which makes the validator run
                // again with the new mIsChecked; without it the button state would wait for the
                // next edit.
                mEtCost.setText(TextUtils.isEmpty(mEtCost.getText().toString()) ? "" : mEtCost.getText().toString());
            }
        });

        mOwnExpenseOrCollectionCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBelowOwnExpenseOrCollectionLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mIsOwmOrCollectionChecked = isChecked;
                // Same re-trigger as for the cost field, so the validator sees the new
                // mIsOwmOrCollectionChecked at once.
                mBoxPriceEt.setText(TextUtils.isEmpty(mBoxPriceEt.getText().toString()) ? "" : mBoxPriceEt.getText().toString());
            }
        });

        // The icon is created here rather than bound, so setNavigationBarRightIvClick has no
        // effect before initWidget.
        mNavigationBarRightIv = new AlphaImageView(getActivity());
        mNavigationBarRightIv.setImageResource(R.drawable.icon_record);
        mNavigationBar.addItemInRightWithRightMargin(mNavigationBarRightIv, DisplayUtils.dp2px(getActivity(), 15));
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public boolean isOwmOrCollectionChecked() {
        return mIsOwmOrCollectionChecked;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    public void refreshView(final CollectOpenLock collectOpenLock) {
        // A null entity leaves the view unchanged.
        if (collectOpenLock == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvName.setText(collectOpenLock.product.name);
                mBoxPrice = collectOpenLock.product.advicePrice;
                mPrice = collectOpenLock.product.price;
                // Example: an advice price of 5 shows 建议收费5元, and a price of 3 gives the title
                // 盒子使用费(不低于3元).
                mTvFee.setText("建议收费" + String.valueOf(mBoxPrice) + "元");
                mBoxPriceTitleTv.setText("盒子使用费" + "(不低于" + String.valueOf(mPrice) + "元)");
            }
        });

    }

    public void requestFocusReceiver() {
        mEtReceiverMobile.requestFocus();
    }

    public void requestFocusSender() {
        mEtSenderMobile.requestFocus();
    }

    /**
     * Changes only the flag: the checkbox, the cost row and the button state stay as they are
     * until the next text change.
     */
    public void setChecked(boolean mIsChecked) {
        this.mIsChecked = mIsChecked;
    }

    public void setNavigationBarRightIvClick(View.OnClickListener onClickListener) {
        if (mNavigationBarRightIv != null) {
            mNavigationBarRightIv.setOnClickListener(onClickListener);
        }
    }

    public void setOnReconnectListener(BleConnectView.OnReconnectListener onReconnectListener) {
        mBleConnectView.setOnReconnectListener(onReconnectListener);
    }

    public void setOneCaptureResult(String content) {
        mEtExpressOrder.setText(content);
        // Moves the cursor to the end of the scanned text.
        mEtExpressOrder.setSelection(mEtExpressOrder.getText().length());
    }

    /**
     * Like setChecked, this updates only the flag that the validator reads.
     */
    public void setOwmOrCollectionChecked(boolean mIsOwmOrCollectionChecked) {
        this.mIsOwmOrCollectionChecked = mIsOwmOrCollectionChecked;
    }

    public void setReceiverAddress(String receiver) {
        mReceiverAddressEt.setText(receiver);
    }
}

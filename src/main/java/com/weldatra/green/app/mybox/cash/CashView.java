/*
 * Drives the cash request form: the user picks how many boxes to cash, and the page shows the
 * station, the total box count and value, and the money for the chosen count. refreshPageDatas
 * loads the box limit and the unit price. Until it runs, maxBox is -1 and no count can enable the
 * confirm button. Every change to the count field, whether typed or set by plus, minus or
 * cash-all, goes through one stream. That stream clamps the value to maxBox, prices it, and turns
 * confirm on only for a count from 1 to maxBox.
 */
package com.weldatra.green.app.mybox.cash;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.CashInfos;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.green.view.LastInputEditText;
import com.weldatra.mvp.view.ViewDelegate;

import rx.functions.Action1;
import rx.functions.Func1;

public class CashView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.btn_cash_confirm)
    AlphaButton mBtnConfirm;

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_station)
    TextView mTvStation;
    @BindView(R.id.et_cash_num)
    LastInputEditText mEtCashNum;
    @BindView(R.id.ll_net_station)
    View mLLNetStation;


    @BindView(R.id.tv_recently)
    TextView mTvRecently;

    @BindView(R.id.cash_box_count_tv)
    TextView mBoxCountTv;
    @BindView(R.id.cash_cash_count_tv)
    TextView mCashCountTv;
    @BindView(R.id.cash_minus_btn)
    Button mMinusBtn;
    @BindView(R.id.cash_plus_btn)
    Button mPlusBtn;

    @BindView(R.id.cash_money_tv)
    TextView mRealMoneyTv;


    private ProtocolClickListener onProtocolClickListener;

    /**
     * Box limit from the last refreshPageDatas. -1 means no data yet, which keeps confirm
     * disabled.
     */
    private int maxBox = -1;
    /**
     * Price of one box, multiplied by the count to get the money shown.
     */
    private double mPerPrice;


    public CashView() {
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cash);
        initAgreementEffect();


        // Clamp the entered amount to the available boxes and enable confirm only for a valid count
        RxTextView.textChanges(mEtCashNum).map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence input) {
                if (!TextUtils.isEmpty(input)) {
                    int value;
                    try {
                        value = Integer.parseInt(String.valueOf(input));
                    } catch (NumberFormatException ex) {
                        // Text that is not a whole number, such as one too large for int, shows
                        // zero money and disables confirm.
                        calculateMoney(mPerPrice, 0);
                        return false;
                    }

                    // Above the limit, the value is clamped and written back, and setText emits a
                    // new change that is checked again. With maxBox 3, pressing plus at 3 gives 4,
                    // which is reset to 3 and disables plus.
                    if (maxBox != -1 && value > maxBox) {
                        value = maxBox;

                        mPlusBtn.setEnabled(false);
                        mEtCashNum.setText(value + "");
                    } else {
                        mPlusBtn.setEnabled(true);
                    }
                    // Valid counts run from 1 to maxBox. With a unit price of 2.5 and a count of
                    // 4, the money is 4 × 2.5 = 10.0 before formatting and confirm is on. A count
                    // of 0 shows zero and turns confirm off.
                    if (maxBox != -1) {
                        try {
                            if (value > maxBox || value <= 0) {
                                calculateMoney(mPerPrice, 0);
                                return false;
                            } else {
                                calculateMoney(mPerPrice, value);
                                return true;
                            }
                        } catch (NumberFormatException ex) {
                            return false;
                        }
                    }
                }
                // Reached for empty text, and for any input while no page data is loaded.
                calculateMoney(mPerPrice, 0);
                return false;
            }

        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mBtnConfirm.setEnabled(aBoolean);

            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash;
    }

    /**
     * Shows the station name and address, and the distance as formatted by FormatUtils.
     */
    public void refreshNetStation(NetStation station, boolean isLocation) {
        mTvStation.setText(station.name);
        mTvAddress.setText(station.address);

        mTvDistance.setText(FormatUtils.formatDistance(station.distance));
    }

    public void refreshBankInfo(BankCard bankCard) {


    }


    /**
     * Stores the limit and the unit price, shows the box count and the value of all boxes, then
     * starts stripping leading zeros and enables the count field.
     */
    public void refreshPageDatas(CashInfos cashInfos) {
        maxBox = cashInfos.getBoxNum();
        mPerPrice = cashInfos.getPerPrice();
        mBoxCountTv.setText(String.valueOf(maxBox));
        int boxLength = String.valueOf(cashInfos.getBoxNum()).length();

        calculateMoney(true, cashInfos.getPerPrice(), cashInfos.getBoxNum());

        observableEdit();
        setEnableAll();
    }


    /**
     * Puts the full box count into the field. The change stream then checks and prices it like
     * typed input.
     */
    public void cashAll(CashInfos cashInfos) {
        mEtCashNum.setText(String.valueOf(cashInfos.boxNum));
    }

    /**
     * Parses the field as it stands, so empty or non-numeric text throws NumberFormatException.
     * Confirm is enabled only while the text is a valid count.
     */
    public int getCashNum() {
        return Integer.parseInt(mEtCashNum.getText().toString());
    }

    /**
     * Lowers the count by one, stopping at 0, and re-enables plus because the count is now below
     * the limit. Empty or non-numeric text is left unchanged.
     */
    public void minusClick() {
        mPlusBtn.setEnabled(true);
        String string = mEtCashNum.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            int num;
            try {
                num = Integer.parseInt(string);
            } catch (NumberFormatException ex) {
                return;
            }
            if (num > 0) {
                mEtCashNum.setText(String.valueOf(--num));
            }
        }
    }

    /**
     * Raises the count by one, or starts it at 1 when the field is empty. The change stream undoes
     * any step past maxBox.
     */
    public void plusClick() {

        String string = mEtCashNum.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            int num;
            try {
                num = Integer.parseInt(string);
            } catch (NumberFormatException ex) {
                return;
            }
            mEtCashNum.setText(String.valueOf(++num));
        } else {
            mEtCashNum.setText(String.valueOf(1));
        }
    }

    /**
     * Styles the agreement text and passes clicks on its span to the listener. With no listener
     * set, clicks do nothing.
     */
    private void initAgreementEffect() {
        Resources resources = getActivity().getResources();
        SpanAgrementStyleUtils.setAgreementStyle(mTvAgreement,
                resources.getString(R.string.cash_money_agreement_prefix),
                resources.getString(R.string.cash_money_agreement_suffix),
                new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onProtocolClickListener != null) {
                            onProtocolClickListener.onClick(v);
                        }
                    }
                });
    }


    // Strips a leading zero from multi-digit input
    private void observableEdit() {
        mEtCashNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Removes one zero per pass. Because the edit fires afterTextChanged again, "007"
                // becomes "07" and then "7". A lone "0" is kept.
                if (s.toString().length() > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }

            }
        });

    }

    /**
     * Money for a chosen count. For example, 3 boxes at 1.5 each gives 4.5, with the currency
     * added by FormatUtils.
     */
    private void calculateMoney(double perPrice, int num) {
        mRealMoneyTv.setText(FormatUtils.formatDoubleWithYuan(getActivity(), num * perPrice));
    }

    /**
     * Shows the value of all boxes only when isAll is true. Otherwise it does nothing.
     */
    private void calculateMoney(boolean isAll, double perPrice, int num) {
        if (isAll == true) {
            mCashCountTv.setText(FormatUtils.formatDouble(perPrice * num));
        }
    }


    public void setOnProtocolClickListener(ProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }


    public interface ProtocolClickListener {
        void onClick(View v);
    }

    /**
     * Enables typing in the count field once page data is loaded.
     */
    public void setEnableAll() {
        mEtCashNum.setEnabled(true);

    }
}

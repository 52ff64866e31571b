/*
 * Drives the withdrawal screen, which has an amount field, an all-balance link, agreement text, a
 * bank header and a confirm button. Callers feed it data through refreshDatas and refreshHeader
 * and read the amount with getWithdrawMoney. A TextWatcher trims the typed text to a money format.
 * An RxTextView stream then caps the text at maxBalance and enables confirm only for amounts that
 * are above zero and within that balance.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.green.utils.WebUtils;
import com.weldatra.mvp.view.ViewDelegate;

import java.math.BigDecimal;

import rx.functions.Action1;
import rx.functions.Func1;

public class WithdrawView extends ViewDelegate {
    /**
     * Last account passed to refreshDatas; the all-balance link does nothing while it is null.
     */
    private AccountInfo mAccountInfo;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.withdraw_agreement_tv)
    TextView mWithdrawAgreementTv;
    @BindView(R.id.withdraw_cash_all_tv)
    TextView mCashAllTv;
    @BindView(R.id.withdraw_all_money_tv)
    TextView mAllMoneyTv;
    @BindView(R.id.withdraw_type_money_et)
    EditText mTypeMoneyEt;

    @BindView(R.id.withdraw_confirm_btn)
    Button mConfirmBtn;

    @BindView(R.id.withdraw_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.withdraw_name_tv)
    TextView mNamtTv;

    /**
     * -1 stands for no balance loaded yet; the enable check refuses every amount while maxBalance
     * keeps this value.
     */
    private BigDecimal maxBalance = new BigDecimal(-1);

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdraw;
    }


    /**
     * Returns the raw typed text, or null when the field is empty or not bound; the text is not
     * parsed or validated here.
     */
    public String getWithdrawMoney() {
        if (mTypeMoneyEt != null && !TextUtils.isEmpty(mTypeMoneyEt.getText().toString())) {
            return mTypeMoneyEt.getText().toString();
        }

        return null;
    }

    //设置协议
    public void initAgreementEffect(final String url) {
        // Styles the agreement text from the prefix and suffix strings in one colour; tapping the
        // clickable span opens url through WebUtils.goUrl with a fixed title.
        SpanAgrementStyleUtils.setCustomStyle(mWithdrawAgreementTv,
            getActivity().getString(R.string.withdraw_agreement_prefix),
            R.color.textAgreemenColor1, getActivity().getString(R.string.withdraw_agreement_suffix),
            R.color.textAgreemenColor1, new SpanAgrementStyleUtils.OnSpanClickListener() {
                @Override
                public void onClick(View view) {
                    WebUtils.goUrl(getActivity(),url,"提现协议");
                }
            });
    }


    private void setFiltersForEditText() {
        mTypeMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Keeps at most two decimal places: in "12.345" the dot is at index 2 and 6 - 1 -
                // 2 = 3 digits follow it, so the text is cut to "12.34" and the caret moves to its
                // end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                        mTypeMoneyEt.setText(s);
                        mTypeMoneyEt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the caret after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mTypeMoneyEt.setText(s);
                    mTypeMoneyEt.setSelection(2);
                }

                // A leading zero may only be followed by a dot, so "05" is reset to "0" while
                // "0.5" is left alone.
                if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mTypeMoneyEt.setText(s.subSequence(0, 1));
                        mTypeMoneyEt.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        setFiltersForEditText();
        setNavigationBarBasicStyleWithBack(mNavigationBar,
                R.string.title_balance);

        // Underlines the all-balance link; setFlags replaces the paint's other flags, which is why
        // anti-aliasing is switched back on next.
        mCashAllTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextPaint tp = mCashAllTv.getPaint();
        tp.setAntiAlias(true);
        mCashAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the full balance and puts the caret at its end; the resulting text
                // change runs through the same checks as typing.
                if (mAccountInfo != null) {
                    mTypeMoneyEt.setText(mAccountInfo.getBalance().toString());
                    mTypeMoneyEt.setSelection(mAccountInfo.getBalance().toString().length());
                }
            }
        });

        // Maps each text change to whether confirm should be enabled; RxTextView emits the current
        // text on subscribe, so the button state is set once right away.
        RxTextView.textChanges(mTypeMoneyEt).map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence) {
                if (!TextUtils.isEmpty(charSequence)) {
                    // A lone dot cannot be parsed, so it disables the button before parseDouble
                    // runs.
                    if (".".equals(String.valueOf(charSequence))) {
                        return false;
                    }

                    double value = Double.parseDouble(charSequence.toString());
                    // valueOf keeps the typed decimal digits, so it compares equal to the same balance
                    BigDecimal money = BigDecimal.valueOf(value);
                    // An amount above the balance is replaced by the balance: with 100.00
                    // available, typing 150 rewrites the field to "100.00" and the check continues
                    // with that value.
                    if (maxBalance.compareTo(money) < 0) {
                        money = maxBalance;
                        mTypeMoneyEt.setText(money.toString());
                        mTypeMoneyEt.setSelection(money.toString().length());
                    }
                    if (maxBalance.compareTo(new BigDecimal(-1)) != 0) {
                        try {
                            // Confirm is enabled only when 0 < amount <= balance, so 0 or 0.00
                            // keeps the button off.
                            if (maxBalance.compareTo(money) >= 0 && money.compareTo(new BigDecimal(0)) > 0) {
                                return true;
                            }
                        } catch (NumberFormatException e) {
                            return false;
                        }
                    }
                }


                return false;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mConfirmBtn.setEnabled(aBoolean);
            }
        });
    }

    /**
     * accountInfo must not be null; its balance becomes the upper limit for the amount and is
     * shown as the available sum.
     */
    public void refreshDatas(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
        maxBalance = accountInfo.getBalance();
        mAllMoneyTv.setText(accountInfo.getBalance().toString());
    }

    public void refreshHeader(BankCard card) {
        // A null card leaves the previous icon and name in place.
        if (card != null) {
            ImageLoaderProxy.loadImageFromUrl(getActivity(), card.getBankIconUrl(), mIconIv);
            mNamtTv.setText(card.getBankName());
        }
    }
}

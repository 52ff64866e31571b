/*
 * Holds the add-bank-card form widgets and keeps the confirm button enabled only while the name,
 * card number and bank fields all have text. The activity writes the holder name, bank name and
 * scanned number, and reads the card number, through the small methods here.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.RecognizeBankCard;
import com.weldatra.mvp.view.ViewDelegate;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class AddWithdrawBankCardView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_card_no)
    EditText mEtCardNo;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.iv_qr_withdraw_bank)
    ImageView mIvQr;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_add_withdraw_bank_card;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_add_withdraw_bankcard);
        observeConfirmButton();
    }

    private void observeConfirmButton() {
        // The confirm button is enabled once a card holder name, a card number and a bank are present
        Observable.combineLatest(RxTextView.textChanges(mEtName), RxTextView.textChanges(mEtCardNo),
                RxTextView.textChanges(mTvBank), new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(@NonNull CharSequence name, @NonNull CharSequence cardNum,
                            @NonNull CharSequence bankName) {
                        // combineLatest emits only after every field has emitted once. textChanges
                        // emits the current text on subscribe, so the button state is set at once
                        // and again after every edit, including text set in code.
                        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(bankName);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enabled) {
                        // For example, with the name and bank filled but the card number empty,
                        // the check gives false and the button is disabled.
                        mBtnConfirm.setEnabled(enabled);
                    }
                });
    }

    public void setCardHolder(String cardHolder) {
        mEtName.setText(cardHolder);
    }

    public String getCardNum() {
        // Returned as typed, with no trimming or format check.
        return mEtCardNo.getText().toString();
    }

    public void setBankName(String bankName) {
        // Setting this text also feeds the button check, because mTvBank is one of the observed
        // fields.
        mTvBank.setText(bankName);
    }

    public void refreshDatas(RecognizeBankCard recognizeBankCard) {
        mEtCardNo.setText(recognizeBankCard.bankCardNumber);
    }
}

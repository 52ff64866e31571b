/*
 * Shows the first step of changing the mobile number, where the user types an ID-card number and a
 * new number. The Next button is enabled only while both pass the RegExUtils checks. initWidget
 * sets the title, underlines the two policy links and starts that check. The activity reads the
 * two values through getIdCardNO and getPhoneNO and can attach the user-agreement link through
 * initAgreementEffect.
 */
package com.weldatra.green.app.settings.mobile;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.green.utils.WebUtils;
import com.weldatra.mvp.view.ViewDelegate;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class MobileModifyView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.mobile_modify_id_card_et)
    EditText mIdCardEt;
    @BindView(R.id.mobile_modify_phone_no_et)
    EditText mPhoneNoEt;
    @BindView(R.id.mobile_modify_next_btn)
    Button mNextBtn;
    @BindView(R.id.mobile_modify_agreement_tv)
    TextView mAgreementTv;
    @BindView(R.id.activity_mobile_modify_privacy_policy_tv)
    TextView mPrivacyPolicyTv;
    @BindView(R.id.activity_mobile_modify_user_agreement_tv)
    TextView mUserAgreementTv;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mobile_modify;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_mobile_modify);
        // The underline flag is added to the paint's existing flag set.
        mUserAgreementTv.getPaint().setFlags(mUserAgreementTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Done the same way as for the user-agreement view, keeping the paint's other flags.
        mPrivacyPolicyTv.getPaint().setFlags(mPrivacyPolicyTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        observerNextButton();
    }

    private void observerNextButton() {
        // combineLatest emits once both fields have emitted and again on every later change.
        // RxBinding's textChanges emits the current text on subscribe, so the button state is set
        // at once.
        Observable.combineLatest(
                RxTextView.textChanges(mIdCardEt),
                RxTextView.textChanges(mPhoneNoEt),
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence idCard, CharSequence phoneNO) {
                        return isInputValid(idCard, phoneNO);
                    }

                    private Boolean isInputValid(CharSequence newPwd, CharSequence reNewPwd) {
                        // The first argument is tested as an ID-card number and the second as a
                        // mobile number. Both must match: a valid number with an empty ID field
                        // still gives false.
                        return RegExUtils.isMobileNumber(reNewPwd.toString()) && RegExUtils.isIdentityCardNo(newPwd.toString());
                    }
                }
        ).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean valid) {
                            onNextButtonStateChanged(valid);
                        }

                        private void onNextButtonStateChanged(Boolean isEnable) {
                            // The button simply mirrors the latest combined result, so it turns
                            // off again as soon as either field becomes invalid.
                            mNextBtn.setEnabled(isEnable);
                        }
                    }
        );

    }

    public String getIdCardNO() {
        // The returned value is trimmed, while the validation above ran on the untrimmed text.
        return mIdCardEt.getText().toString().trim();
    }

    public String getPhoneNO() {
        return mPhoneNoEt.getText().toString().trim();
    }

    public void initAgreementEffect(final String url) {
        // Only the "用户协议" part is clickable, and it opens the URL passed in through WebUtils.
        SpanAgrementStyleUtils.setAgreementStyle(mAgreementTv, "在点击“继续”时，我已同意", "用户协议", new SpanAgrementStyleUtils.OnSpanClickListener() {
            @Override
            public void onClick(View view) {
                WebUtils.goUrl(getActivity(), url, "用户协议");
            }
        });
    }

}

/*
 * Holds the registration form's widgets and keeps its two buttons' enabled state in step with the
 * typed text through RxBinding streams set up in initWidget. The register button follows a
 * combined check of the mobile, code, nickname, company and organization texts. The verification
 * button follows mobile validity unless its tag is true. Getters hand the current texts to
 * RegisterActivity, and the verification click listener is passed on to RXUtils with a count of
 * 60.
 */
package com.weldatra.green.app.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.utils.RXUtils;
import com.weldatra.mvp.view.ViewDelegate;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func5;

public class RegisterView extends ViewDelegate {

    /**
     * The fields are package-private so the binding class can assign them. RegisterActivity also
     * writes mEtCompany and mEtOrgnization directly.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_user_nickname)
    EditText mEtNickname;

    @BindView(R.id.et_user_mobile)
    EditText mEtMobile;

    @BindView(R.id.et_register_verification_code)
    EditText mEtVerifyCode;

    @BindView(R.id.btn_verification)
    Button mBtnVerification;

    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @BindView(R.id.et_company)                //选择公司
    EditText mEtCompany;

    @BindView(R.id.et_orgnization)
    EditText mEtOrgnization;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_registert;
    }

    @Override
    public void initWidget(Bundle rootView) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_register);


        observerVerificationButton();

        observerRegisterButton();


    }


    @SuppressWarnings("unchecked")
    private void observerRegisterButton() {

        // combineLatest emits only after all five text streams have emitted, then again on any
        // change, using the latest text of each. textChanges emits the current text on
        // subscription, so the button gets a state right away.
        Observable combine = Observable.combineLatest(
                RxTextView.textChanges(mEtMobile),
                RxTextView.textChanges(mEtVerifyCode),
                RxTextView.textChanges(mEtNickname),
                RxTextView.textChanges(mEtCompany),
                RxTextView.textChanges(mEtOrgnization),
                new Func5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean call(@NonNull CharSequence mobile,
                                        @NonNull CharSequence verifyCode,
                                        @NonNull CharSequence nickname,
                                        @NonNull CharSequence company,
                                        @NonNull CharSequence organization) {
                        return isFormValid(mobile, verifyCode, nickname, company, organization);
                    }

                    // Example: a valid mobile, the code "1234", a nickname and both selections
                    // give true. The codes "123" or "12345", or an organization field emptied by a
                    // company change, give false.
                    private Boolean isFormValid(CharSequence mobile, CharSequence verifyCode, CharSequence nickname, CharSequence company, CharSequence organization) {

                        return RegExUtils.isMobileNumber(mobile.toString())
                                && (!TextUtils.isEmpty(verifyCode))
                                && verifyCode.length() == 4
                                && !TextUtils.isEmpty(nickname)
                                && !TextUtils.isEmpty(company)
                                && !TextUtils.isEmpty(organization);
                    }
                });
        // The Observable is untyped, so the value arrives as Object and is cast to Boolean.
        combine.subscribe(new Action1() {
            @Override
            public void call(Object registerEnabled) {
                applyRegisterEnabled((Boolean) registerEnabled);
            }
        });
    }

    private void applyRegisterEnabled(Boolean registerEnabled) {
        mBtnRegister.setEnabled(registerEnabled);
    }

    private void observerVerificationButton() {
        RxTextView.textChanges(mEtMobile)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        handleMobileChanged(charSequence);
                    }
                });
    }

    private void handleMobileChanged(CharSequence charSequence) {
        // The tag is read as a Boolean. While it is true the button's state is left alone;
        // otherwise the button is enabled only for a mobile number that passes
        // RegExUtils.isMobileNumber.
        Object obj = mBtnVerification.getTag();
        if(obj == null || ((Boolean) obj == false)) {
            mBtnVerification.setEnabled(RegExUtils.isMobileNumber(charSequence.toString()));
        }
    }

    public void verificationCodeRequestFocus(){
        mEtVerifyCode.requestFocus();
    }

    public String getMobile() {
        return mEtMobile.getText().toString();
    }

    public String getCompany(){
        return mEtCompany.getText().toString();
    }

    public String getOrganization(){
        return mEtOrgnization.getText().toString();
    }

    public String getVerifyCode(){return mEtVerifyCode.getText().toString();}

    public String getNickName() {
        return mEtNickname.getText().toString();
    }

    //验证码
    public void setOnVertificationBtnClick(View.OnClickListener clickListener) {
        // The click handler is not set on the button here. It goes to
        // RXUtils.verificationCountDown together with the button and 60.
        RXUtils.verificationCountDown(mBtnVerification, 60, clickListener);
    }
}

/*
 * Binds the login layout and keeps its buttons enabled according to the input. Mobile-field
 * changes enable the verification button when the text passes isMobileNumber, unless the button
 * carries a Boolean true tag. Combined mobile and code changes enable login only for a valid
 * mobile with a code of exactly four characters. initWidget registers both observers. The activity
 * reads the inputs through the getters and wires clicks through the setters.
 */
package com.weldatra.green.app.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.green.R;
import com.weldatra.green.utils.RXUtils;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.green.utils.WebUtils;
import com.weldatra.mvp.view.ViewDelegate;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class LoginView extends ViewDelegate {

    @BindView(R.id.et_login_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_login_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.btn_verification)
    Button mBtnVerification;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    /**
     * 获取输入的手机号
     */
    public String getMobile(){
        // Returns the raw text without trimming, so spaces reach the server as typed.
        return mEtMobile.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 获取输入的验证码
     */
    public String getVerificationCode(){
        return mEtVerificationCode.getText().toString();
    }

    /**
     * 设置用户协议文字样式及点击跳转
     */
    public void initAgreementEffect(final String url){
        Resources resources = getActivity().getResources();
        SpanAgrementStyleUtils.setAgreementStyle(mTvAgreement,
                resources.getString(R.string.login_agreement_prefix),
                resources.getString(R.string.login_agreement_suffix),
                new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens whatever url was captured when initAgreementEffect ran. A later
                        // change to the activity's intent is not seen here.
                        WebUtils.goUrl(getActivity(), url, "用户协议");
                    }
                });
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setPageBackgroundColorWhite();
        observerVerificationButton();
        observerLoginButton();
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * 给"获取验证码"ui设置监听
     */
    public void setOnVertificationBtnClick(View.OnClickListener listener){
        // Passes a count of 60 and the click listener to RXUtils.verificationCountDown, which
        // attaches them to the button.
        RXUtils.verificationCountDown(mBtnVerification, 60, listener);
    }

    public void verificationCodeRequestFocus() {
        mEtVerificationCode.requestFocus();
    }

    /**
     * 监听输入
     */
    private void observerVerificationButton() {
        RxTextView.textChanges(mEtMobile).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // A Boolean true tag leaves the enabled state as it is, so typing cannot override
                // it. A null or false tag lets mobile validity decide.
                Object tag = mBtnVerification.getTag();
                if (tag == null || !((Boolean) tag)) {
                    mBtnVerification.setEnabled(
                            RegExUtils.isMobileNumber(charSequence.toString()));
                }
            }
        });
    }

    private void observerLoginButton() {
        // combineLatest emits only after both fields have emitted. RxTextView.textChanges emits
        // the current text on subscribe, so the login button state is set immediately.
        Observable.combineLatest(RxTextView.textChanges(mEtMobile),
                RxTextView.textChanges(mEtVerificationCode),
                new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(@NonNull CharSequence phoneSequence,
                                @NonNull CharSequence vertificationCodeSequence) {
                return checkLoginInput(phoneSequence, vertificationCodeSequence);

            }
            private Boolean checkLoginInput(@NonNull CharSequence phoneSequence,
                                            @NonNull CharSequence vertificationCodeSequence) {
                // With a mobile that passes isMobileNumber, the code "1234" enables login, while
                // "123" or "12345" disables it.
                return RegExUtils.isMobileNumber(phoneSequence.toString()) && !TextUtils.isEmpty(vertificationCodeSequence) && vertificationCodeSequence.length() == 4;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                mBtnLogin.setEnabled(b);
            }
        });
    }
}

/*
 * Runs an SMS-code login screen. The verification button calls getLoginSms, which stores the
 * returned sendId in mSendId, and the login button calls login only once a sendId is present. A
 * successful login saves the token, then fetches account info through MainModel, caches it, posts
 * it on RxBus and opens MainActivity. A failure at either network step shows the message as a
 * bottom toast. The register button opens RegisterActivity on top of this screen.
 */
package com.weldatra.green.app.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.basics.utils.StatusBarUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.main.MainModel;
import com.weldatra.green.app.register.RegisterActivity;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.Login;
import com.weldatra.green.entity.RxBusEntity.RefreshAccountInfo;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = LoginModel.class, viewDelegate = LoginView.class)
public class LoginActivity extends ActivityPresenterDelegate<LoginModel, LoginView> implements View.OnClickListener {

    /**
     * Set only from a successful verification-code response. While it is null or empty, onClick
     * refuses to log in. Otherwise it is sent with the login request.
     */
    private String mSendId;
    /**
     * Created in onCreate before any click listener is registered, so it already exists when a
     * login succeeds.
     */
    private MainModel mainModel;

    /**
     * 获取最新帐户信息, 不弹dialog
     */
    private void getAccountInfoSilently(){
        mainModel.reqAccountInfo(this, false, new OnResultListener<AccountInfo>() {
            @Override
            public void onResult(AccountInfo accountInfo) {
                handleAccountInfo(accountInfo);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, msg);
            }

            // Caches the account info and posts the refresh event before toMain leaves this
            // screen, so both happen while the activity is still running.
            private void handleAccountInfo(AccountInfo accountInfo) {
                CacheDataManager.getInstance().setAccountInfo(accountInfo);
                RxBus.getInstance().post(new RefreshAccountInfo(accountInfo));
                toMain();
            }
        });
    }

    /**
     * 获取登录验证码
     */
    private void getLoginSms(){
        mModelDelegate.reqGetLoginSms(this, mViewDelegate.getMobile(), new OnResultListener<VerifyCode>() {
            @Override
            public void onResult(VerifyCode verifyCode) {
                handleVerifyCode(verifyCode);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, msg);
            }

            private void handleVerifyCode(VerifyCode verifyCode) {
                // Stores the sendId here so a later login() can send it and the btn_login guard in
                // onClick lets the login through.
                mSendId = verifyCode.sendId;
                // Moves focus to the code field after sending, so the user can type the received
                // code next.
                mViewDelegate.verificationCodeRequestFocus();
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, getString(R.string.verify_code_send_success));
            }
        });
    }

    /**
     * 登录
     */
    private void login(){
        mModelDelegate.reqLogin(this, mViewDelegate.getMobile(),
                mViewDelegate.getVerificationCode(), mSendId,
                new OnResultListener<Login>() {
            @Override
            public void onResult(Login login) {
                handleLogin(login);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(LoginActivity.this, msg);
            }

            private void handleLogin(Login login) {
                // Saves the token under "sp_token" before the account-info request starts, so it
                // is already stored when that request runs.
                SpUtils.putString(LoginActivity.this, "sp_token", login.token);
                getAccountInfoSilently();
            }
        });
    }

    /**
     * 登录成功后跳转至MainActivity
     */
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Hands the MainActivity intent to Go.startActivityAndFinishSelf, and this activity is
        // passed along with it.
        Go.startActivityAndFinishSelf(this, intent);
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Hides the keyboard first, so it is closed even when the toast explains that a
                // code is still needed.
                KeyboardUtils.hideKeyboard(this);
                // Without a sendId the server request would carry no send id, so the user is asked
                // to request a code first.
                if (TextUtils.isEmpty(mSendId)){
                    ToastUtils.showCommonToastFromBottom(this, "请先获取验证码");
                }else {
                    login();
                }
                break;
            case R.id.btn_register:
                // Unlike toMain, this starts registration without finishing the login screen.
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainModel = new MainModel();
        StatusBarUtils.setStatusBarLightMode(this);
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        // May be null when the caller supplies no "url" extra. The value is only used when the
        // agreement span is clicked.
        String agreementUrl = getIntent().getStringExtra("url");
        mViewDelegate.initAgreementEffect(agreementUrl);
        mViewDelegate.setOnClickListener(this, R.id.btn_login);
        mViewDelegate.setOnClickListener(this, R.id.btn_register);
        // Registered through the view, which also wraps the listener in its 60-step countdown
        // helper.
        mViewDelegate.setOnVertificationBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证码点击
                getLoginSms();
            }
        });
    }
}

/*
 * Runs the second step of changing the account's mobile number: it requests an SMS code for the
 * ID-card number and new number received from the launching Intent, then submits the code the user
 * types. onCreate wires the send button to getMobileModifySms and the confirm button to confirm,
 * and the two share mSendId: a successful code request stores it, and confirm refuses to submit
 * until it is set. After a successful submit the login state and token are cleared, LoginActivity
 * is started, and other activities are finished by a whitelist that keeps LoginActivity.
 */
package com.weldatra.green.app.settings.mobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.Constant;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = MobileModifySmsModel.class, viewDelegate = MobileModifySmsView.class)
public class MobileModifySmsActivity extends ActivityPresenterDelegate<MobileModifySmsModel, MobileModifySmsView> implements View.OnClickListener {
    /**
     * Filled once in onCreate from the "IdCardNo" extra and stays null if the launching Intent
     * lacks it.
     */
    private String mIdCardNO;
    private String mPhoneNO;
    /**
     * Stays null until a code request succeeds, so it marks whether confirm may submit.
     */
    private String mSendId;

    private void confirm() {
        // Without a send id the server cannot match the code, so the user is told to request one
        // first and nothing is sent.
        if (TextUtils.isEmpty(mSendId)) {
            ToastUtils.showCommonToastFromBottom(this, "请先获取验证码");
            return;
        }
        // The view's trimmed code goes out with the stored send id, the new number and the ID-card
        // number.
        mModelDelegate.reqSubmitVerifyCode(this, mSendId, mViewDelegate.getSms(), mPhoneNO, mIdCardNO, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean bean) {
                // Login state and token are cleared before LoginActivity starts, so the new login
                // screen sees a logged-out session.
                CacheDataManager.getInstance().exitLoginStatus();
                CacheDataManager.getInstance().clearLoginToken(MobileModifySmsActivity.this);
                Go.startActivity(MobileModifySmsActivity.this, LoginActivity.class);
                ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this, "手机号修改成功");
                // Runs after LoginActivity has been started, so the whitelist keeps that new
                // screen while the settings screens behind it close.
                ActivityStackManager.getInstance().finishAllActivityByWhitelist(LoginActivity.class);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this, msg);
            }
        });


    }

    private void getMobileModifySms() {
        mModelDelegate.reqVerifyCode(this, mIdCardNO, mPhoneNO, new OnResultListener<VerifyCode>() {
            @Override
            public void onResult(VerifyCode code) {
                // A later successful request replaces the stored id, so confirm always submits
                // with the most recent one.
                mSendId = code.sendId;
                ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this, getString(R.string.verify_code_send_success));
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailed(String msg) {
                // The server message is appended after the failure string and a colon.
                ToastUtils.showCommonToastFromBottom(MobileModifySmsActivity.this, getString(R.string.verify_code_send_failed) + ":" + msg);
            }
        });
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        confirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIdCardNO = getIntent().getStringExtra("IdCardNo");
        mPhoneNO = getIntent().getStringExtra("PhoneNO");
        // The agreement link opens the user-agreement URL held in Constant.
        mViewDelegate.initAgreementEffect(Constant.URL_USER_AGREEMENT);
        // The listener goes through the view's countdown helper rather than being set directly on
        // the button.
        mViewDelegate.setOnVertificationBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMobileModifySms();
            }
        });
        mViewDelegate.setOnClickListener(this, R.id.mobile_modify_confirm_btn);
    }
}

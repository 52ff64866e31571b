/*
 * Runs a two-dialog flow for changing the mobile number. The button opens ChangeMobileDialog, and
 * its verify click sends the ID card number and the new mobile to MobileModel.reqVerifyCode. On
 * success the returned sendId is kept, that dialog is closed, and VerifyCodeDialog opens for the
 * new number. Entering the code calls submitVerifyCode, which posts sendId, code, new mobile and
 * ID card. On success the login is cleared and the app returns to LoginActivity. The three fields
 * carry values from the send step to the submit step.
 */
package com.weldatra.green.app.settings.mobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.dialog.ChangeMobileDialog;
import com.weldatra.green.dialog.VerifyCodeDialog;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 修改手机号页面
 */
@MVPRouter(modelDelegate = MobileModel.class, viewDelegate = MobileView.class)
public class MobileActivity extends ActivityPresenterDelegate<MobileModel, MobileView> implements View.OnClickListener {

    /**
     * Built once in onCreate and reused. It is shown by the button, closed after a code request,
     * and shown again when the code dialog's back action fires.
     */
    private ChangeMobileDialog mChangeMobileDialog;
    private VerifyCodeDialog mVerifyCodeDialog;

    /**
     * Set in getVerifyCode and read by submitVerifyCode, so the submit carries the same ID card
     * and number the code was requested for.
     */
    private String mIdCard;
    private String mNewMobile;
    /**
     * Id of the sent code, returned by the server. It is null until a send succeeds, and
     * submitVerifyCode checks it before submitting.
     */
    private String mSendId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加事件
        mViewDelegate.setOnClickListener(this, R.id.abtn_change_mobile);
        //设置数据
        setDatas();

        // The dialog instance is built here, before any button click can show it.
        mChangeMobileDialog = ChangeMobileDialog.newInstance();
        //设置事件的监听
        mChangeMobileDialog.setListener(new ChangeMobileDialog.OnVerifyClickListener() {
            @Override
            public void onVerifyClick(View view, String idCard, String newMobile) {

                getVerifyCode(idCard, newMobile);
            }
        });
    }

    /**
     * 设置手机号
     */
    private void setDatas() {
        // getAccountInfo must return a non-null account here, because its mobile field is read
        // directly.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        mViewDelegate.setMobile(accountInfo.mobile);
    }

    /***
     * 获取验证码
     * @param idCard
     * @param newMobile
     */
    private void getVerifyCode(String idCard, final String newMobile) {
        mIdCard = idCard;
        mNewMobile = newMobile;

        mModelDelegate.reqVerifyCode(this, mIdCard, mNewMobile, new OnResultListener<VerifyCode>() {
            @Override
            public void onResult(VerifyCode verifyCode) {
                // Each successful send overwrites sendId, so the submit uses the id of the most
                // recent code.
                mSendId = verifyCode.sendId;
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, getString(R.string.verify_code_send_success));
                //点击验证获取的时候关闭上一个弹窗
                mChangeMobileDialog.dismiss();
                //弹出验证码弹窗
                showVertifyCodeDialog(newMobile);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, getString(R.string.verify_code_send_failed)+":"+message);
            }

            @Override
            public void onComplete() {
                // The change dialog is dismissed here as well as in onResult.
                super.onComplete();
                //点击获取时，关闭更换手机号弹窗
                mChangeMobileDialog.dismiss();
            }
        });

    }


    /**
     * 显示验证码
     *
     * @param newMobile
     */
    private void showVertifyCodeDialog(String newMobile) {
        mVerifyCodeDialog = VerifyCodeDialog.newInstance(newMobile);
        // Passes the change dialog to the code dialog. The back listener below shows it again, so
        // the user can return to the first dialog.
        mVerifyCodeDialog.setFragment(mChangeMobileDialog);
        mVerifyCodeDialog.setListener(new VerifyCodeDialog.VerifyCodeListener() {
            @Override
            public void onBackClick(View view) {
                mChangeMobileDialog.show(getSupportFragmentManager(), "ChangeMobileDialog");
            }

            @Override
            public void onCodeComplete(String code) {
                submitVerifyCode(code);
            }
        });
        mVerifyCodeDialog.show(getSupportFragmentManager(), "VerifyCodeDialog");
    }

    /**
     * 提交验证码修改手机号
     *
     * @param code 验证码
     */
    private void submitVerifyCode(final String code) {
        // Guards against submitting before any code was sent. With no sendId, a toast asks for a
        // code and no request is made.
        if (TextUtils.isEmpty(mSendId)) {
            ToastUtils.showCommonToastFromBottom(this, "请先获取验证码");
            return;
        }
        mModelDelegate.reqSubmitVerifyCode(this, mSendId, code, mNewMobile, mIdCard, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                //清除数据
                CacheDataManager.getInstance().exitLoginStatus();
                CacheDataManager.getInstance().clearLoginToken(MobileActivity.this);
                Go.startActivity(MobileActivity.this, LoginActivity.class);
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, "手机号修改成功");

                ActivityStackManager.getInstance().finishAllActivityByWhitelist(LoginActivity.class);

            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(MobileActivity.this, message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                //关闭验证码
                mVerifyCodeDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abtn_change_mobile:
                //点击更换手机号，展示初始Dialog
                mChangeMobileDialog.show(getSupportFragmentManager(), "ChangeMobileDialog");
            default:
                break;
        }
    }
}

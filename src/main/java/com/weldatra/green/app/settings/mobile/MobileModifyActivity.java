/*
 * Changes the account's mobile from one screen. The ID card and new number are read from
 * MobileModifyView, and a confirm dialog shows the number. Confirming requests a code through
 * MobileModifyModel. The first successful send opens an SMS code dialog with a 60 countdown. A
 * resend repeats the request without opening another dialog, and each success replaces the stored
 * sendId. Confirming a code submits sendId, code, number and ID card. On success the dialog
 * closes, the login is cleared and the app returns to LoginActivity. The agreement and privacy
 * links open web pages from both the screen and the code dialog.
 */
package com.weldatra.green.app.settings.mobile;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.dialog.MoonBoxAlertNewDialog;
import com.weldatra.green.dialog.MoonBoxAlertSmsCodeDialog;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.Constant;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.WebUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/***
 * 手机号修改
 */
@MVPRouter(modelDelegate = MobileModifyModel.class, viewDelegate = MobileModifyView.class)
public class MobileModifyActivity extends ActivityPresenterDelegate<MobileModifyModel, MobileModifyView> implements View.OnClickListener {

    public static final String MOBILE_MODIFY_PHONE_NO = "PhoneNO";
    public static final String MOBILE_MODIFY_ID_CARD_NO = "IdCardNo";

    /**
     * One builder is kept for the activity and reused on every showSmsCodeDialog call, and each
     * setter is applied again on every call.
     */
    private MoonBoxAlertSmsCodeDialog.Builder mSmsCodeBuilder = new MoonBoxAlertSmsCodeDialog.Builder();
    /**
     * Id of the last sent code. It is null until the first send succeeds, and modifyMobileConfirm
     * refuses to submit without it.
     */
    private String mSendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.mobile_modify_next_btn,
                R.id.activity_mobile_modify_user_agreement_tv, R.id.activity_mobile_modify_privacy_policy_tv);
        // Starts the agreement effect with the user agreement URL; the link clicks themselves are
        // handled in onClick.
        mViewDelegate.initAgreementEffect(Constant.URL_USER_AGREEMENT);
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_modify_next_btn:
                showConfirmDialog();
                break;
            case R.id.activity_mobile_modify_user_agreement_tv:
                //用户协议
                toUserProtocol();
                break;
            case R.id.activity_mobile_modify_privacy_policy_tv:
                //跳转隐私协议
                toPrivacyPolicy();
                break;
        }
    }

    /**
     * 跳转隐私协议
     */
    private void toPrivacyPolicy() {
        WebUtils.goUrl(this, Constant.URL_PRIVACY_POLICY, "隐私政策");
    }

    /**
     * 跳转用户协议
     */
    private void toUserProtocol() {
        WebUtils.goUrl(this, Constant.URL_USER_AGREEMENT, "用户协议");
    }

    /**
     * 点击下一步出现的dialog
     */
    private void showConfirmDialog() {
        // The number is read from the view when the dialog opens and shown with a +86 prefix. The
        // left button has no listener, and the right one starts the first code request with resend
        // false.
        new MoonBoxAlertNewDialog.Builder().setTitle("请确认手机号")
                .setContent("我们会将验证码发送至：\n+86 " + mViewDelegate.getPhoneNO())
                .setLeftButton(R.drawable.btn_error, null)
                .setRightButton(R.drawable.btn_correct, new MoonBoxAlertNewDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogFragment dialogFragment, View v) {
                        getMobileModifySms(false);
                    }
                })
                .create().show(getSupportFragmentManager(), MoonBoxAlertNewDialog.class.getName());
    }

    /**
     * 获取短信验证码
     *
     * @param resend
     */
    private void getMobileModifySms(final boolean resend) {
        // The ID card and number are read from the view at request time and not saved. The later
        // submit reads them again and sends whatever the fields hold then.
        mModelDelegate.reqVerifyCode(this, mViewDelegate.getIdCardNO(), mViewDelegate.getPhoneNO(), new OnResultListener<VerifyCode>() {
            @Override
            public void onResult(VerifyCode verifyCode) {
                mSendId = verifyCode.sendId;
                ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, getString(R.string.verify_code_send_success));
                // Only the first send opens the code dialog. For example, resend=true from the
                // dialog's resend action keeps the current dialog, stores the new sendId and shows
                // the toast.
                if (!resend) {
                    showSmsCodeDialog();
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, getString(R.string.verify_code_send_failed)+":"+message);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });

    }

    /**
     * 显示短信验证；框
     */
    private void showSmsCodeDialog() {
        mSmsCodeBuilder.setTitle("请确认手机号")
                .setContent("我们会将验证码发送至：\n+86 " + mViewDelegate.getPhoneNO())
                .setCountdown(60)
                .setCancelable(false)
                .setShowProtocol(true)
                .setUserProtocolListener(new MoonBoxAlertSmsCodeDialog.OnSmsCodeActionListener() {
                    @Override
                    public void onSmsCodeAction(DialogFragment dialogFragment, View v, String code) {
                        toUserProtocol();
                    }
                })
                .setPrivacyPolicyListener(new MoonBoxAlertSmsCodeDialog.OnSmsCodeActionListener() {
                    @Override
                    public void onSmsCodeAction(DialogFragment dialogFragment, View v, String code) {
                        toPrivacyPolicy();
                    }
                })
                .setConfirmListener(new MoonBoxAlertSmsCodeDialog.OnSmsCodeActionListener() {
                    @Override
                    public void onSmsCodeAction(DialogFragment dialogFragment, View v, String code) {
                        // The dialog itself is passed along, so it is dismissed only after the
                        // submit succeeds. On failure it stays open for another try.
                        modifyMobileConfirm(dialogFragment, code);
                    }
                })
                .setResendListener(new MoonBoxAlertSmsCodeDialog.OnSmsCodeActionListener() {
                    @Override
                    public void onSmsCodeAction(DialogFragment dialogFragment, View v, String code) {
                        getMobileModifySms(true);
                    }
                })
                .create().show(getSupportFragmentManager(), MoonBoxAlertSmsCodeDialog.class.getName());
    }

    /**
     * 手机号修改
     *
     * @param dialogFragment
     * @param code
     */
    private void modifyMobileConfirm(final DialogFragment dialogFragment, String code) {
        // No sendId means no code has been sent yet. The toast asks for one and no request is
        // made.
        if (TextUtils.isEmpty(mSendId)) {
            ToastUtils.showCommonToastFromBottom(this, "请先获取验证码");
            return;
        }
        mModelDelegate.reqSubmitVerifyCode(this, mSendId, code, mViewDelegate.getPhoneNO(), mViewDelegate.getIdCardNO(), new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                // Closes the code dialog first, then ends the session. Login status and token are
                // cleared, LoginActivity starts, and the stack is finished with LoginActivity
                // whitelisted.
                dialogFragment.dismiss();

                CacheDataManager.getInstance().exitLoginStatus();

                CacheDataManager.getInstance().clearLoginToken(MobileModifyActivity.this);

                Go.startActivity(MobileModifyActivity.this, LoginActivity.class);
                ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, "手机号修改成功");

                ActivityStackManager.getInstance().finishAllActivityByWhitelist(LoginActivity.class);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(MobileModifyActivity.this, message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}

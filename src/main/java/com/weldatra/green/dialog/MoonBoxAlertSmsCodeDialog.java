/*
 * SMS-code dialog on BaseCustomDialog. Its fields are filled by the ButterKnife binding the base
 * class performs before setupContentView runs. setupContentView applies the Builder handed over by
 * create(): it wires the close icon, the two protocol links, the code entry and the code button,
 * then starts the first countdown. startCountdown owns a single CountDownTimer that disables the
 * button and shows the seconds left, and a resend tap restarts it before calling the resend
 * listener. onDestroyView cancels the timer before the base class unbinds the views.
 */
package com.weldatra.green.dialog;

import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.green.R;
import com.weldatra.green.view.verificationcode.VerificationCodeView;

/**
 * Asks for the SMS code just sent. Typing the last digit calls the confirm listener with the code;
 * the code button counts down and then offers a resend, which restarts the countdown. The dialog
 * stays open until a listener dismisses it or the close icon is tapped.
 */
public class MoonBoxAlertSmsCodeDialog extends BaseCustomDialog {

    @BindView(R.id.iv_alert_close)
    ImageView mIvClose;
    @BindView(R.id.dialog_moonbox_alert_sms_code_title_tv)
    TextView mTitleTv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_content_tv)
    TextView mContentTv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_btn)
    Button mSmsCodeBtn;
    @BindView(R.id.dialog_moonbox_alert_sms_code_user_agreement_tv)
    TextView mUserAgreementTv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_privacy_policy_tv)
    TextView mPrivacyPolicyTv;
    @BindView(R.id.dialog_moonbox_alert_sms_code_icv)
    VerificationCodeView mSmsCodeIcv;

    /**
     * Set only by create(); without it setupContentView returns at once, leaving nothing wired and
     * no countdown running.
     */
    private Builder builder;
    /**
     * At most one timer runs, because each start cancels the previous one.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert_sms_code;
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    public void setupContentView() {
        if (builder == null) {
            return;
        }
        // Controls dismissal by back press and outside taps; the close icon dismisses either way.
        setCancelable(builder.cancelable);
        mTitleTv.setText(builder.title);
        mContentTv.setText(builder.content);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int protocolVisibility = builder.showProtocol ? View.VISIBLE : View.GONE;
        mUserAgreementTv.setVisibility(protocolVisibility);
        mPrivacyPolicyTv.setVisibility(protocolVisibility);
        // The links are wired even when hidden; with a null listener, a tap does nothing.
        mUserAgreementTv.setOnClickListener(new ActionClick(builder.userProtocolListener));
        mPrivacyPolicyTv.setOnClickListener(new ActionClick(builder.privacyPolicyListener));

        mSmsCodeIcv.setOnInputCompleteListener(new VerificationCodeView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                // Called on every completed entry, not only the first, and the dialog stays open.
                // The view passed is the code view, not a button.
                if (builder.confirmListener != null) {
                    builder.confirmListener.onSmsCodeAction(MoonBoxAlertSmsCodeDialog.this, mSmsCodeIcv, code);
                }
            }
        });

        mSmsCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown restarts before the listener runs, so the button is disabled even
                // if the resend request then fails.
                startCountdown();
                new ActionClick(builder.resendListener).onClick(v);
            }
        });
        // The code was just sent when the dialog opens, so the countdown starts at once.
        startCountdown();
    }

    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mSmsCodeBtn.setEnabled(false);
        // Shows the full count at once, for example 60s with the default of 60.
        mSmsCodeBtn.setText(builder.countdown + "s");
        // The multiplication is done in long, so a large countdown does not overflow int.
        countDownTimer = new CountDownTimer(builder.countdown * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label shows 0s only when no time remains: 59001 ms left gives
                // (59001+999)/1000 = 60s, and 58000 gives 58s.
                mSmsCodeBtn.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mSmsCodeBtn.setEnabled(true);
                // The button is enabled again only here, so a resend is possible only after the
                // full countdown.
                mSmsCodeBtn.setText("重新发送");
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before super unbinds the views, so no tick or finish reaches a
        // nulled button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Passes the code typed so far along with the tapped view.
     */
    private class ActionClick implements View.OnClickListener {
        private final OnSmsCodeActionListener listener;

        ActionClick(OnSmsCodeActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSmsCodeAction(MoonBoxAlertSmsCodeDialog.this, v, mSmsCodeIcv.getText().toString());
            }
        }
    }

    public static class Builder {
        private String title;
        private String content;
        /**
         * The countdown defaults to 60 seconds. cancelable defaults to true, so back and outside
         * taps close the dialog unless that is turned off.
         */
        private int countdown = 60;
        private boolean cancelable = true;
        /**
         * False by default, so both protocol links stay hidden unless requested.
         */
        private boolean showProtocol;
        private OnSmsCodeActionListener userProtocolListener;
        private OnSmsCodeActionListener privacyPolicyListener;
        private OnSmsCodeActionListener confirmListener;
        private OnSmsCodeActionListener resendListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Seconds before the code can be sent again.
         */
        public Builder setCountdown(int countdown) {
            this.countdown = countdown;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowProtocol(boolean showProtocol) {
            this.showProtocol = showProtocol;
            return this;
        }

        public Builder setUserProtocolListener(OnSmsCodeActionListener listener) {
            this.userProtocolListener = listener;
            return this;
        }

        public Builder setPrivacyPolicyListener(OnSmsCodeActionListener listener) {
            this.privacyPolicyListener = listener;
            return this;
        }

        public Builder setConfirmListener(OnSmsCodeActionListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setResendListener(OnSmsCodeActionListener listener) {
            this.resendListener = listener;
            return this;
        }

        public MoonBoxAlertSmsCodeDialog create() {
            MoonBoxAlertSmsCodeDialog dialog = new MoonBoxAlertSmsCodeDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public interface OnSmsCodeActionListener {
        void onSmsCodeAction(DialogFragment dialog, View view, String code);
    }
}

/*
 * Holds the widgets of the SMS-code screen and offers the activity three entry points: one routes
 * the send button through a 60-count countdown helper, one reads the typed code, and one builds
 * the agreement link. initWidget sets the title bar and subscribes to the code field, so the
 * confirm button follows the input.
 */
package com.weldatra.green.app.settings.mobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.utils.RXUtils;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.green.utils.WebUtils;
import com.weldatra.mvp.view.ViewDelegate;

import rx.functions.Action1;

public class MobileModifySmsView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.mobile_modify_sms_et)
    EditText mSmsEt;
    @BindView(R.id.mobile_modify_sms_btn)
    Button mSmsBtn;
    @BindView(R.id.mobile_modify_confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.mobile_modify_sms_agreement_tv)
    TextView mSmsAgreementTv;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mobile_modify_sms;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_mobile_modify);
        observableConfirmButton();
    }

    private void observableConfirmButton() {
        // Each text change, including edits made by the user, goes through onSmsInputChanged to
        // refresh the confirm button.
        RxTextView.textChanges(mSmsEt).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                onSmsInputChanged(charSequence);
            }
        });

    }

    /**
     * The button is enabled only for exactly four characters: "12" disables it and "1234" enables
     * it. If the button's tag holds Boolean true, its state is left untouched.
     */
    private void onSmsInputChanged(CharSequence charSequence) {
        if (mConfirmBtn.getTag() == null) {
            mConfirmBtn.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() ==4);
        } else {
            if ((boolean) mConfirmBtn.getTag()) {
                return;
            }
            mConfirmBtn.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() ==4);
        }
    }

    public void setOnVertificationBtnClick(View.OnClickListener onClickListener) {
        // The helper receives the send button, the count 60 and the listener, which the activity
        // uses to request a code.
        RXUtils.verificationCountDown(mSmsBtn, 60, onClickListener);
    }

    public String getSms() {
        // The code is trimmed here, but the enable check counts untrimmed characters, so " 123"
        // passes that check and is then submitted as "123".
        return mSmsEt.getText().toString().trim();
    }

    /**
     * Only the "用户协议" part of the sentence is clickable, and it opens the given URL.
     */
    public void initAgreementEffect(final String url) {
        SpanAgrementStyleUtils.setAgreementStyle(mSmsAgreementTv, "在点击“继续”时，我已同意", "用户协议", new SpanAgrementStyleUtils.OnSpanClickListener() {
            @Override
            public void onClick(View view) {
                WebUtils.goUrl(getActivity(), url, "用户协议");
            }
        });
    }

}

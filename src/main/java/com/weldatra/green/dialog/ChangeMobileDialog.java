/*
 * Dialog that collects an ID number and a new mobile number and hands both to a listener when the
 * verify button is pressed. setupContentView starts a live check over both fields that keeps the
 * button enabled only while both pass their RegExUtils checks. Clicks on the verify and cancel
 * views arrive through onClick, bound by id. Touching outside the dialog does not close it.
 */
package com.weldatra.green.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.green.R;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ChangeMobileDialog extends BaseCustomDialog {

    @BindView(R.id.et_id_no)
    EditText mEtIdNo;
    @BindView(R.id.et_new_mobile_no)
    EditText mEtNewMobileNo;
    @BindView(R.id.abtn_change_mobile_verify_code)
    AlphaButton mAbtnVerifyCode;

    private OnVerifyClickListener listener;

    public static ChangeMobileDialog newInstance() {
        return new ChangeMobileDialog();
    }

    // Enables the verify button only while both the ID number and the mobile number are valid.
    private void bindInputValidation() {
        // combineLatest emits only once both fields have emitted. textChanges emits the current
        // text on subscribe, so the button state is set straight away; for example, two empty
        // fields give false and a disabled button.
        Observable.combineLatest(RxTextView.textChanges(mEtIdNo), RxTextView.textChanges(mEtNewMobileNo),
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence idNo, CharSequence mobileNo) {
                        return RegExUtils.isIdentityCardNo(idNo.toString())
                                && RegExUtils.isMobileNumber(mobileNo.toString());
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                mAbtnVerifyCode.setEnabled(enabled);
            }
        });
    }

    public void setListener(OnVerifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_change_mobile;
    }

    @OnClick({R.id.abtn_change_mobile_verify_code, R.id.tv_change_mobile_cancel})
    public void onClick(View view) {
        // Reads the raw field text at click time. Validation is not rechecked here; it depends on
        // the button being disabled while input is invalid.
        if (view.getId() == R.id.abtn_change_mobile_verify_code) {
            if (listener != null) {
                listener.onVerifyClick(view, mEtIdNo.getText().toString(), mEtNewMobileNo.getText().toString());
            }
        } else if (view.getId() == R.id.tv_change_mobile_cancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An outside tap does not dismiss the dialog, so it closes through its cancel view or
        // another dismiss call.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void setupContentView() {
        bindInputValidation();
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    public interface OnVerifyClickListener {
        /**
         * Receives the clicked view along with both strings exactly as typed, untrimmed.
         */
        void onVerifyClick(View v, String idNo, String newMobileNo);
    }
}

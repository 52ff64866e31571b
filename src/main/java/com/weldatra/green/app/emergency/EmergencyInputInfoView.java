/*
 * Holds the emergency input form: it binds the navigation bar, four text fields and a commit
 * button, and exposes getters for the typed text and methods that focus each field. initWidget
 * sets the title and starts watching the fields, so the commit button is enabled only while the
 * form is valid.
 */
package com.weldatra.green.app.emergency;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class EmergencyInputInfoView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_sender_name)
    EditText mEtSenderName;

    @BindView(R.id.et_sender_mobile)
    EditText mEtSenderMobile;

    @BindView(R.id.et_receiver_name)
    EditText mEtReceiverName;

    @BindView(R.id.et_receiver_mobile)
    EditText mEtReceiverMobile;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_input_info;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_emergency_input_info);
        observerButton();
    }


    /**
     * combineLatest emits only after all four streams have emitted once. RxTextView.textChanges
     * emits the current text on subscribe, so the button state is set at once and then rechecked
     * on every change. For example, with both names filled and a valid sender phone but an empty
     * receiver phone, the check yields false and the button stays disabled.
     */
    private void observerButton() {

        Observable.combineLatest(
                RxTextView.textChanges(mEtSenderName),
                RxTextView.textChanges(mEtSenderMobile),
                RxTextView.textChanges(mEtReceiverName),
                RxTextView.textChanges(mEtReceiverMobile),
                new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence senderName, CharSequence senderMobile, CharSequence receiverName, CharSequence receiverMobile) {
                        // Both names must be non-empty and both phone strings must pass
                        // RegExUtils.isMobileNumber. A name of only spaces still counts as filled,
                        // because TextUtils.isEmpty tests only for null or zero length.
                        return !TextUtils.isEmpty(senderName) && RegExUtils.isMobileNumber(senderMobile.toString())
                                && !TextUtils.isEmpty(receiverName) && RegExUtils.isMobileNumber(receiverMobile.toString());
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean valid) {
                mBtnCommit.setEnabled(valid);
            }
        });
    }

    public String getSenderName() {
        // Returns the raw text without trimming; the other three getters work the same way.
        return mEtSenderName.getText().toString();
    }

    public String getSenderMobile() {
        return mEtSenderMobile.getText().toString();
    }

    public String getReceiverName() {
        return mEtReceiverName.getText().toString();
    }

    public String getReceiverMobile() {
        return mEtReceiverMobile.getText().toString();
    }

    public void requestFocusSenderName() {
        mEtSenderName.requestFocus();
    }

    public void requestFocusSenderPhone() {
        mEtSenderMobile.requestFocus();
    }

    public void requestFocusReceiverName() {
        mEtReceiverName.requestFocus();
    }

    public void requestFocusReceiverPhone() {
        mEtReceiverMobile.requestFocus();
    }
}

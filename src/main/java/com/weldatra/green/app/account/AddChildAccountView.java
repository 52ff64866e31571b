/*
 * View side of the add-child-account screen. It binds the form fields and sets up the navigation
 * bar. RxBinding text streams keep the confirm and verification buttons enabled only while the
 * input is valid. The activity reads field contents through the getters. It also passes in the
 * verification click handler, which is wrapped in a 60-second countdown.
 */
package com.weldatra.green.app.account;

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
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.RXUtils;
import com.weldatra.mvp.view.ViewDelegate;

import rx.Observable;

public class AddChildAccountView extends ViewDelegate {
	@BindView(R.id.et_add_mobile)
	EditText mEditTextMobile;
	@BindView(R.id.et_add_name)
	EditText mEditTextName;
	@BindView(R.id.et_add_verification_code)
	EditText mEditTextMsg;
	@BindView(R.id.et_add_net_place)
	EditText mEditTextPlace;
	@BindView(R.id.navigationbar)
	NavigationBar mNavigationBar;
	@BindView(R.id.btn_add_confirm)
	Button mButton;
	@BindView(R.id.btn_verification)
	Button mBtnVerification;

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_add_child_account;
	}

	@Override
	public void initWidget(Bundle savedInstanceState) {
		setPageBackgroundColorWhite();
		setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_add_child_account, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before finishing so it does not stay open over the
				// previous screen.
				KeyboardUtils.hideKeyboard(getActivity());
				getActivity().finish();
			}
		});

		observerVerificationButton();

		// combineLatest emits once all four streams have emitted, and textChanges emits the
		// current text on subscribe, so the button state is set immediately. Confirm is enabled
		// only for a valid mobile, a non-empty name, a code of exactly 4 characters and a
		// non-empty place. For example, a 3-digit code keeps it disabled.
		Observable.combineLatest(
				RxTextView.textChanges(mEditTextMobile),
				RxTextView.textChanges(mEditTextName),
				RxTextView.textChanges(mEditTextMsg),
				RxTextView.textChanges(mEditTextPlace),
				(s1, s2, s3, s4) -> RegExUtils.isMobileNumber(s1.toString())
						&& !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3.toString()) && s3.length() == 4 && !TextUtils.isEmpty(s4)
		).subscribe(aBoolean -> mButton.setEnabled(aBoolean));
	}

	@Override
	protected boolean isSetPageBackgroundColor() {
		return false;
	}

	private void observerVerificationButton() {
		RxTextView.textChanges(mEditTextMobile)
				.subscribe(s -> {
					// While the button's tag is Boolean true, typing leaves its enabled state
					// alone. A null or false tag lets mobile validity decide it.
					Object tag = mBtnVerification.getTag();
					if(tag == null||!((Boolean) tag))
					mBtnVerification.setEnabled(RegExUtils.isMobileNumber(s.toString()));
				})
		;
	}

	public String getMobile() {
		return mEditTextMobile.getText().toString();
	}

	public String getMsg() {
		return mEditTextMsg.getText().toString();
	}

	public String getName() {
		return mEditTextName.getText().toString();
	}

	public String getPlace() {
		return mEditTextPlace.getText().toString();
	}

	public void verificationCodeRequestFocus() {
		mEditTextMsg.requestFocus();
	}

	public void setOnVertificationBtnClick(View.OnClickListener onClickListener) {
		// The click handler runs through RXUtils.verificationCountDown with a 60 count on the
		// verification button.
		RXUtils.verificationCountDown(mBtnVerification,60,onClickListener);
	}
}

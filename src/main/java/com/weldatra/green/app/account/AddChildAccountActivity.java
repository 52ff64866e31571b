/*
 * Screen for adding a child account in two steps. The verification button asks the server to send
 * a code to the typed mobile and keeps the returned sendId. The confirm button then submits name,
 * mobile, place, sendId and the typed code. The view delegate supplies the input and the model
 * delegate makes both calls. A successful add posts NeedToRefreshChildAccount on RxBus for other
 * screens and closes this one. Certain exact server failure messages are swapped for other text
 * before being toasted.
 */
package com.weldatra.green.app.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.RxBusEntity.NeedToRefreshChildAccount;
import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(viewDelegate = AddChildAccountView.class,modelDelegate = AddChildAccountModel.class)
public class AddChildAccountActivity extends ActivityPresenterDelegate<AddChildAccountModel, AddChildAccountView> implements View.OnClickListener {
	/**
	 * Empty until a code request succeeds; onClick refuses to submit while it is empty. A later
	 * successful resend overwrites it.
	 */
	private String mSendId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This listener is registered only for the confirm button, so onClick treats every click
		// as a submit.
		mViewDelegate.setOnClickListener(this,R.id.btn_add_confirm);
		mViewDelegate.setOnVertificationBtnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getMsg();
			}
		});
	}

	private void getMsg() {
		mModelDelegate.reqAddChildMsg(this, mViewDelegate.getMobile(), new OnResultListener<VerifyCode>() {
			@Override
			public void onResult(VerifyCode page) {
				mSendId = page.sendId;
				mViewDelegate.verificationCodeRequestFocus();
				ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, getString(R.string.verify_code_send_success));
			}

			@Override
			public void onFailed(String message) {
				// Only this exact message string is replaced; any other failure text is shown as
				// received.
				if ("代派点已经存在!10005017".equals(message)) {
					message = "该号码已被添加，请重新输入";
				}
				ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, message);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Blocks submission until a code has been sent, even when the view has enabled the confirm
		// button.
		if (TextUtils.isEmpty(mSendId)) {
			ToastUtils.showCommonToastFromBottom(this, "请先获取验证码");
			return;
		}
		String name = mViewDelegate.getName();
		String mobile = mViewDelegate.getMobile();
		String msg = mViewDelegate.getMsg();
		String place = mViewDelegate.getPlace();
		mModelDelegate.reqAddChildAccount(this, name, mobile, place, mSendId, msg, new OnResultListener<SuccessNoneBean>() {
			@Override
			public void onResult(SuccessNoneBean page) {
				//添加成功，告诉列表刷新
				RxBus.getInstance().post(new NeedToRefreshChildAccount());
				ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, "添加成功");
				finish();
			}

			@Override
			public void onFailed(String message) {
				if("代派点已经添加!".equals(message)){
					message="该代派人已被添加";
				}
				ToastUtils.showCommonToastFromBottom(AddChildAccountActivity.this, message);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The keyboard is hidden before super.onDestroy runs.
		KeyboardUtils.hideKeyboard(this);
		super.onDestroy();
	}
}

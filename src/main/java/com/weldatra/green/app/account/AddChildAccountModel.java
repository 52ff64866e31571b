/*
 * Builds the parameter maps for the add-child-account flow and sends them through RequestWrapper.
 * Each call uses a fixed service code, version "0.1" and the same boolean flag. One call submits
 * the account details together with the sendId and verification code from an earlier request; the
 * other asks for a verification code for a mobile number.
 */
package com.weldatra.green.app.account;

import android.content.Context;

import com.weldatra.green.entity.VerifyCode;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class AddChildAccountModel implements IModelDelegate {
	public void reqAddChildAccount(Context context,String name,String mobile,String place,String sendId,String verifyCode,OnResultListener<SuccessNoneBean> onResultListener){
		// The map keys are the request's field names. A HashMap accepts null values, so null
		// arguments are passed on as entries.
		Map<String, String> param = new HashMap<>();
		param.put("name", name);
		param.put("mobile", mobile);
		param.put("place", place);
		param.put("sendId", sendId);
		param.put("verifyCode", verifyCode);
		RequestWrapper.reqServer(context, context, param, "10010002", "0.1", true, onResultListener);
	}

	public  void reqAddChildMsg(Context context,String mobile,OnResultListener<VerifyCode> onResultListener){
		Map<String, String> param = new HashMap<>();
		param.put("mobile", mobile);
		// Takes the shorter RequestWrapper overload with a single context, unlike
		// reqAddChildAccount.
		RequestWrapper.reqServer(context, param, "10010004", "0.1", true, onResultListener);
	}

}

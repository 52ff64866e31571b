/*
 * Builds the parameter maps for the express company screen and sends them through RequestWrapper,
 * one service code per request, all with version "0.1". The two write requests show a progress
 * dialog with the given text while they run; the list request uses reqServer, which takes no
 * dialog text.
 */
package com.weldatra.green.app.express;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.ExpressCompany;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class ExpressCompanyListModel implements IModelDelegate {
	public void reqCertification(AppCompatActivity activity,
	                             String idCard, String name, String sex, String birth, String company,
	                             String companyId, OnResultListener<SuccessNoneBean> listener) {
		Map<String, String> map = new HashMap<>();
		map.put("idCard", idCard);
		map.put("name", name);
		map.put("sex", sex);
		// The birth argument goes to the server under the key "birthday".
		map.put("birthday", birth);
		map.put("company", company);
		map.put("companyId", companyId);
		// Results reach the listener given by the activity, which decides what success and failure
		// do.
		RequestWrapper.reqServerShowProgress(activity, map, "10002003", "0.1", true, "认证中...", false, listener);
	}

	public void reqChangeExpressCompany(AppCompatActivity activity, String id, String name,
	                                    String iconUrl, OnResultListener<SuccessNoneBean> listener) {
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("name", name);
		map.put("iconUrl", iconUrl);
		RequestWrapper.reqServerShowProgress(activity, map, "10006004", "0.1", true, "修改中...", false,
		                                     listener);
	}

	public void reqExpressCompany(AppCompatActivity activity, OnResultListener<PagesBean<ExpressCompany>> listener) {
		Map<String, String> map = new HashMap<>();
		// The map stays empty because listing companies needs no parameters.
		RequestWrapper.reqServer(activity, map, "10002002", "0.1", true, listener);
	}
}

/*
 * Builds string parameter maps for the child-account list and delete requests and hands them to
 * RequestWrapper.reqServer, which reports back through the caller's OnResultListener. The keyword
 * is sent exactly as given.
 */
package com.weldatra.green.app.account;

import android.content.Context;

import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

//获取代派人列表数据
public class ChildAccountListModel implements IModelDelegate {
    public void reqChildAccounts(Context context,String keyWord ,OnResultListener<PagesBean<ChildAccount>> listener) {
        Map<String, String> params=new HashMap<>();
        params.put("keyWord",keyWord);
        RequestWrapper.reqServer(context, params, "10010001", "0.1", true, listener);
    }

    public void reqDeleteChildAccounts(Context context,int id,OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params=new HashMap<>();
        // The single id is sent as its decimal text, so 42 becomes "42".
        params.put("id",String.valueOf(id));
        RequestWrapper.reqServer(context, params, "10010003", "0.1", true, listener);
    }
}

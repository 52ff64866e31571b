/*
 * Sends the child-account list and delete requests through RequestWrapper.reqServer with string
 * parameters and reports results through the caller's listener. The list request sends the keyword
 * unchanged; the delete request serializes the id list with Gson under the "idS" key.
 */
package com.weldatra.green.app.account;

import android.content.Context;

import com.google.gson.Gson;
import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//获取代派人列表数据
public class ManageChildAccountModel implements IModelDelegate {
    public void reqChildAccounts(Context context, String keyWord, OnResultListener<PagesBean<ChildAccount>> listener) {
        Map<String, String> params=new HashMap<>();
        params.put("keyWord",keyWord);
        RequestWrapper.reqServer(context, params, "10010001", "0.1", true, listener);
    }

    public void reqDeleteChildAccounts(Context context,int id,List<Integer> idList,OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params=new HashMap<>();
        // Gson writes the list as a JSON array, so [4, 9] becomes "[4,9]" and an empty list
        // becomes "[]".
        params.put("idS",new Gson().toJson(idList));
        RequestWrapper.reqServer(context, params, "10010003", "0.1", true, listener);
    }
}

/*
 * Requests the child-account list through RequestWrapper.reqServer with no request parameters and
 * the fixed codes shown, delivering a PagesBean of ChildAccount to the caller's listener.
 */
package com.weldatra.green.app.delivery;

import android.content.Context;

import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

/**
 * 代派件账号列表
 */
public class InsteadAccountListModel implements IModelDelegate {
    /**
     * 代派件账号列表
     *
     * @param context  上下文
     * @param listener 回调
     */
    public void reqChildAccounts(Context context, OnResultListener<PagesBean<ChildAccount>> listener) {
        RequestWrapper.reqServer(context, null, "10010001", "0.1", true, listener);
    }
}

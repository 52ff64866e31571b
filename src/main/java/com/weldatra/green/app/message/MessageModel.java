/*
 * Builds the request parameters for the message screen as string maps and passes them to
 * RequestWrapper.reqServer, together with a request code and the fixed values "0.1" and true.
 * Results and failures go to the caller's OnResultListener. The two list requests use fixed page
 * sizes of 10 and 15. cancelReqMessage cancels requests by context.
 */
package com.weldatra.green.app.message;

import android.content.Context;

import com.weldatra.green.entity.Message;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.RequestCanceller;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class MessageModel implements IModelDelegate {

    /**
     * 获取消息列表
     *
     * @param context
     * @param currentPage
     * @param onResultListener
     */
    public void reqMessage(Context context, int currentPage, OnResultListener<PagesBean<Message>> onResultListener) {
        // Numbers are sent as strings; for page 2 the map holds currentPage "2" and pageSize "10".
        Map<String, String> mapL = new HashMap<>();
        mapL.put("currentPage", String.valueOf(currentPage));
        mapL.put("pageSize", "10");

        // Unlike the other requests, this one passes the context twice.
        RequestWrapper.reqServer(context, context, mapL, "10001005", "0.1", true, onResultListener);
    }

    /**
     * 将消息设置为已读
     *
     * @param context
     * @param recordId (记录id)
     * @param listener
     */
    public void updateLatestMessage(Context context, int recordId, OnResultListener<Message> listener) {
        Map<String, String> mapL = new HashMap<>();
        mapL.put("recordId", String.valueOf(recordId));
        RequestWrapper.reqServer(context, mapL, "10001010", "0.1", true, listener);
    }

    /**
     * 获取最新消息
     *
     * @param context
     * @param currentPage
     * @param onResultListener
     */
    public void reqLatestMessage(Context context, int currentPage, OnResultListener<PagesBean<Message>> onResultListener) {
        Map<String, String> mapL = new HashMap<>();
        mapL.put("currentPage", String.valueOf(currentPage));
        // The page size is fixed at 15, so page numbers from the activity count blocks of 15
        // messages.
        mapL.put("pageSize", "15");

        RequestWrapper.reqServer(context, mapL, "10001009", "0.1", true, onResultListener);
    }


    /**
     * 取消获取消息请求
     *
     * @param context
     */
    public void cancelReqMessage(Context context) {
        RequestCanceller.cancelRequests(context);
    }
}

/*
 * Requests the bound device list through the shared request wrapper, and cancels the HTTP requests
 * tied to a context.
 */
package com.weldatra.green.app.settings.device;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.Device;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.HttpRequestManager;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

public class BindDeviceListModel implements IModelDelegate {

    public void reqBindDeviceList(AppCompatActivity context, OnResultListener<PagesBean<Device>> listener){
        // The same activity is passed in both context positions, with null as the third argument
        // and fixed code and version strings; the result reaches the listener.
        RequestWrapper.reqServer(context,context,null,"10009101","0.1",true,listener);
    }

    public void cancelReqBindDeviceList(Context context){
        HttpRequestManager.cancelRequests(context);
    }

}

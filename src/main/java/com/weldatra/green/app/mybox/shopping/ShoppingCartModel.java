/*
 * Builds string parameter maps for the shopping screens and hands each one to RequestWrapper with
 * a fixed request code and the version string "0.1". Results come back through the caller's
 * OnResultListener, so every method returns at once and none holds state. reqNetStation alone uses
 * the progress-showing request variant with its own message.
 */
package com.weldatra.green.app.mybox.shopping;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.MakeAppointInfo;
import com.weldatra.green.entity.Message;
import com.weldatra.green.entity.Product;
import com.weldatra.green.entity.ShoppingCartResponse;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCartModel implements IModelDelegate {

    public void reqMessage(Context context, int currentPage, OnResultListener<PagesBean<Message>> onResultListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("currentPage", String.valueOf(currentPage));
        // Pages hold a fixed ten entries; only the page number varies.
        paramMap.put("pageSize", "10");
        RequestWrapper.reqServer(context, paramMap, "10001005", "0.1", true, onResultListener);
    }

    public void reqProducts(AppCompatActivity context, double longitude, double latitude, String address, OnResultListener<ShoppingCartResponse<Product>> onResultListener) {
        Map<String, String> paramMap = new HashMap<>();
        // Only the first page of 100 entries is ever requested, so products beyond that are not
        // fetched.
        paramMap.put("page", String.valueOf(1));
        paramMap.put("pageSize", String.valueOf(100));
        // Coordinates go out as Double strings, e.g. 121.47 becomes "121.47"; the address is sent
        // unchanged.
        paramMap.put("lon", String.valueOf(longitude));
        paramMap.put("lat", String.valueOf(latitude));
        paramMap.put("place", address);
        RequestWrapper.reqServer(context, paramMap, "10000004", "0.1", true, onResultListener);
    }

    public void reqNetStation(AppCompatActivity context, double longitude, double latitude, String place, OnResultListener<MakeAppointInfo> onResultListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("lon", String.valueOf(longitude));
        paramMap.put("lat", String.valueOf(latitude));
        paramMap.put("place", place);
        // The progress variant takes the dialog text and a flag alongside the usual arguments.
        RequestWrapper.reqServerShowProgress(context, paramMap, "10007003", "0.1", true, "加载中...", false, onResultListener);
    }
}

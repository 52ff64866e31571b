/*
 * Builds the paging request for one day's details and sends it through RequestWrapper, which
 * passes the reply straight to the listener.
 */
package com.weldatra.green.app.wallet.details;

import android.content.Context;

import com.weldatra.green.entity.Details;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class DetailsModel implements IModelDelegate {
    /**
     * The result, when delivered, comes as one page of Details for the given date (yyyyMMdd).
     */
    public void reqDetails(Context context, int pageNum, String date, OnResultListener<PagesBean<Details>> listener) {
        Map<String, String> params = new HashMap<>(16);
        // pageNum comes from the caller's PagingHandler, so this model keeps no paging state of
        // its own.
        params.put("pageNum", String.valueOf(pageNum));
        // Each page holds at most 10 rows, a size fixed here rather than passed in.
        params.put("pageSize", "10");
        // The date goes to the server exactly as given, which is yyyyMMdd for a picked day.
        params.put("date", date);
        RequestWrapper.reqServer(context, params, "10005015", "0.1", true, listener);
    }
}

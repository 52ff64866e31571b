/*
 * Builds the query for one page of dated payment records and hands it to RequestWrapper.reqServer,
 * which reports the reply or failure through the given listener.
 */
package com.weldatra.green.app.order.modal;

import android.content.Context;

import com.weldatra.green.entity.Details;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class OrderRecordsModel implements IModelDelegate {

    /**
     * One page (20 rows) of the account's pay-to-open payments made on date ("yyyyMMdd").
     */
    public void reqRecords(Context context, int page, String date, final OnResultListener<PagesBean<Details>> onResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("pageNum", String.valueOf(page));
        // Page size is fixed here, so callers choose only the page number and the date.
        params.put("pageSize", "20");
        RequestWrapper.reqServer(context, params, "10081021", "0.1", true, onResultListener);
    }

}

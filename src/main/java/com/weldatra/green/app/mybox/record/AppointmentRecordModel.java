/*
 * Fetches the account's box appointment records one page at a time. It sends currentPage and a
 * fixed page size through RequestWrapper under transaction 10007009, and the listener receives a
 * PagesBean of AppointmentRecord.
 */
package com.weldatra.green.app.mybox.record;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.AppointmentRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class AppointmentRecordModel implements IModelDelegate {

    /**
     * One page of the account's box appointments, newest first, ten a page.
     */
    public void reqAppointmentRecord(AppCompatActivity activity, int currentPage, OnResultListener<PagesBean<AppointmentRecord>> listener) {
        Map<String, String> params = new HashMap<>();
        // The page number is passed on as given; the server does the paging.
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", "10");
        RequestWrapper.reqServer(activity, params, "10007009", "0.1", true, listener);
    }
}

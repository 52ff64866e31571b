package com.weldatra.green.app.order.modal;

import android.content.Context;

import com.weldatra.green.entity.Details;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

/**
 * Model for the records screen, named by the MVPRouter annotation on OrderRecordsActivity.
 */
public class OrderRecordsModel implements IModelDelegate {

    public void reqRecords(Context context, int page, String date, final OnResultListener<PagesBean<Details>> onResultListener) {
    }

}

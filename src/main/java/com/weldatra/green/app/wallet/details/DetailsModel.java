package com.weldatra.green.app.wallet.details;

import android.content.Context;

import com.weldatra.green.entity.Details;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

public class DetailsModel implements IModelDelegate {
    /**
     * The result, when delivered, comes as one page of Details for the given date.
     */
    public void reqDetails(Context context, int pageNum, String date, OnResultListener<PagesBean<Details>> listener) {
    }
}

/*
 * Shows the delivery record list. onCreate fetches the records through the model, and the result
 * goes to DeliveryRecordView, which replaces its list and stops the refresh spinner. A failed
 * fetch shows a toast and stops the spinner. Pull-to-refresh in the view calls onFresh, which
 * repeats the same fetch.
 */
package com.weldatra.green.app.record.delivery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weldatra.green.app.record.RecordModel;
import com.weldatra.green.entity.DRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 发货记录
 */
@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = DeliveryRecordView.class)
public class DeliveryRecordActivity extends ActivityPresenterDelegate<RecordModel, DeliveryRecordView> implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNewData();
    }

    private void loadNewData() {
        // No page or size is sent, and addDatas replaces the whole list, so a refresh is the same
        // call as the first load.
        mModelDelegate.reqDeliveryRecordList(this, new OnResultListener<PagesBean<DRecord>>() {
            @Override
            public void onResult(PagesBean<DRecord> result) {
                Log.d("recordeList", "result=" + result);
                mViewDelegate.addDatas(result.getItems());
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(DeliveryRecordActivity.this,msg);
                mViewDelegate.loadFailed();
            }
        });
    }

    public void onFresh() {
        loadNewData();
    }

}

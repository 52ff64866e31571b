package com.weldatra.green.app.record.collect;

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

@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = CollectRecordView.class)
public class CollectRecordActivity extends ActivityPresenterDelegate<RecordModel,CollectRecordView> implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNewData();
    }

    /**
     * Requests the whole collect record list at once, with no page or page size. Each result goes
     * straight to the view, and a failure shows a toast and stops the spinner.
     */
    private void loadNewData() {
        mModelDelegate.reqCollectRecordList(this, new OnResultListener<PagesBean<DRecord>>() {

            public void onPageLoaded(PagesBean<DRecord> result) {
                Log.d("recordeList", "result=" + result);
                mViewDelegate.addDatas(result.getItems());
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CollectRecordActivity.this, msg);
                mViewDelegate.loadFailed();
            }

            @Override
            public void onResult(PagesBean<DRecord> o) {
                onPageLoaded((PagesBean) o);
            }

        });
    }

    /**
     * Called from the view's swipe refresh. It repeats the same request, and the view stops the
     * spinner when data arrives or the request fails.
     */
    public void onFresh() {
        loadNewData();
    }
}

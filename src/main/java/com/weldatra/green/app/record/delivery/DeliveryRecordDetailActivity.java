/*
 * Shows the rows of one delivery record, page by page. The record comes from the intent, and its
 * batch number, page and pageSize go to the model. Results go to DeliveryRecordDetailView, which
 * replaces or appends them. A refresh starts again at page 1, and the view's load-more asks for
 * the next page.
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

@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = DeliveryRecordDetailView.class)
public class DeliveryRecordDetailActivity extends ActivityPresenterDelegate<RecordModel, DeliveryRecordDetailView> implements View.OnClickListener {
    /**
     * The next page to ask for. It grows only after a success, so a failed page is asked for
     * again; for example, it goes from 1 to 2 after one good load.
     */
    private int page = 1;
    private int pageSize = 20;
    private DRecord recordInfo = null;
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key "entity" matches the extra that DeliveryRecordView puts on the intent.
        recordInfo = (DRecord) getIntent().getSerializableExtra("entity");
        loadNewData(false);
    }

    public void onFresh() {
        // a refresh starts again from the first page
        page = 1;
        loadNewData(true);
    }

    private void loadNewData(final boolean isRefresh) {
        mModelDelegate.reqCollectRecordDetail(this, page + "", pageSize + "", recordInfo.getBatchNo(), new OnResultListener<PagesBean<DRecord>>() {
            @Override
            public void onResult(PagesBean<DRecord> result) {
                Log.d("organizationList", "result=" + result);
                mViewDelegate.addDatas(result.getItems(), result.hasNextPage, isRefresh);
                page++;
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(DeliveryRecordDetailActivity.this, msg);
                // page is left as it is, so a retry asks for the same page.
                mViewDelegate.loadFailed(isRefresh);
            }
        });
    }

    public void loadMore() {
        loadNewData(false);
    }

}

/*
 * Loads one collect batch's detail records page by page and hands each page to
 * CollectRecordDetailView. The batch arrives as a DRecord in the "entity" extra, and its batch
 * number keys every request. The view calls onFresh on swipe and loadMore when the list nears its
 * end. Both share the page counter, which moves forward only after a page arrives.
 */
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

@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = CollectRecordDetailView.class)
public class CollectRecordDetailActivity extends ActivityPresenterDelegate<RecordModel,CollectRecordDetailView> implements View.OnClickListener {

    /**
     * Next page to request, starting at 1; a failed request leaves it unchanged, so the same page
     * is asked for again.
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
        recordInfo = (DRecord )getIntent().getSerializableExtra("entity");
        loadNewData(false);
    }

    private void loadNewData(final boolean isRefresh) {
        // Page and page size are sent as strings; for example, the first call asks for page "1"
        // with size "20".
        mModelDelegate.reqCollectRecordDetail(this, page+"", pageSize+"",recordInfo.getBatchNo(), new OnResultListener<PagesBean<DRecord>>() {

            public void onPageLoaded(PagesBean<DRecord> result) {
                Log.d("organizationList", "result=" + result);
                mViewDelegate.addDatas(result.getItems(), result.hasNextPage, isRefresh);
                page++;
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CollectRecordDetailActivity.this, msg);
                mViewDelegate.loadFailed(isRefresh);
            }

            @Override
            public void onResult(PagesBean<DRecord> o) {
                onPageLoaded((PagesBean) o);
            }

        });
    }

    public void onFresh() {
        // a refresh starts again from the first page
        page = 1;
        loadNewData(true);
    }

    public void loadMore() {
        loadNewData(false);
    }
}

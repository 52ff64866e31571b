/*
 * Lists repair records page by page through BoxModel.reqGetRepairList and hands each page to
 * ReportRepairRecordView. The page counter starts at 1, is reset to 1 on every refresh, and
 * advances only after a successful load, so a failed page is asked for again next time. onResume
 * refreshes, so coming back from ReportRepairActivity reloads the first page.
 */
package com.weldatra.green.app.box;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.DRepairRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 报修记录
 */
@MVPRouter(modelDelegate = BoxModel.class, viewDelegate = ReportRepairRecordView.class)
public class ReportRepairRecordActivity extends ActivityPresenterDelegate<BoxModel, ReportRepairRecordView> implements View.OnClickListener {

    private int pageSize = 20;
    private int page = 1;

    public void loadMore() {
        loadNewData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
                Go.startActivity(this, new Intent(this, ReportRepairActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.rl_add);
    }

    public void onFresh() {
        // 刷新时从第一页重新加载
        page = 1;
        loadNewData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onFresh();
    }

    private void loadNewData(final boolean isRefresh) {

        // Both numbers travel as strings; for example page 2 with size 20 is sent as "2" and "20".
        mModelDelegate.reqGetRepairList(this, page + "", pageSize + "", new OnResultListener<PagesBean<DRepairRecord>>() {

            @Override
            public void onResult(PagesBean<DRepairRecord> result) {
                mViewDelegate.addDatas(result.getItems(), result.hasNextPage, isRefresh);
                // After a refresh loads page 1 the counter becomes 2, so the next loadMore asks
                // for page 2.
                page++;
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(ReportRepairRecordActivity.this, msg);
                mViewDelegate.loadFailed(isRefresh);
            }
        });
    }

}

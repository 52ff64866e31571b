/*
 * Shows the withdrawal record list one page at a time. getDatas asks the PagingHandler for a page
 * number, requests that page from the model, and passes the result to the handler, which reports
 * back through the paging callbacks below to open or close load-more and to add rows. isRefresh is
 * set only by pull-to-refresh and makes the next batch replace the list instead of appending to
 * it. A failure shows an error viewport with a retry, and an empty list after a batch shows an
 * empty viewport whose retry resets paging.
 */
package com.weldatra.green.app.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.WithdrawalRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.PagingHandler;
import com.weldatra.green.utils.UnitHelper;
import com.weldatra.green.view.decoration.CustomDecoration;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.List;

/**
 * 提现记录
 */
@MVPRouter(modelDelegate = WithdrawalRecordModel.class, viewDelegate = WithdrawalRecordView.class)
public class WithdrawalRecordActivity extends RVActivityPresenterDelegate<WithdrawalRecordModel, WithdrawalRecordView, WithdrawalRecord>
        implements PagingHandler.OnPagingToggleListener {

    private PagingHandler mPagingHandler;
    private boolean isRefresh;
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a vertical divider decoration to the list; the loader registered here is released
        // in onDestroy.
        mViewDelegate.getXrecyclerview().addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_custom_decoration, UnitHelper.dip2px(this, 15)));//分割线
        mViewDelegate.registerLoader();

        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);

        getDatas();
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    private void getDatas() {
        // currentPage keeps the number that was actually requested, so a failed call's retry can
        // step back from it.
        currentPage = mPagingHandler.getPlusCurPage();

        mModelDelegate.reqWithdrawRecord(this, currentPage,
                new OnResultListener<PagesBean<WithdrawalRecord>>() {
                    @Override
                    public void onResult(PagesBean<WithdrawalRecord> value) {
                        mPagingHandler.handlePaging(value);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (mViewDelegate != null) {
                            mViewDelegate.showErrorViewport(message, new ViewClickListener() {
                                @Override
                                public void onViewClick(View view) {
                                    // Steps the handler back one page from the failed one, with 0
                                    // as the floor, then getDatas asks for the page after it. A
                                    // failed page 3 sets 2; a failed page 0 gives -1, which is
                                    // held at 0.
                                    int page = currentPage - 1;
                                    if (page >= 0) {
                                        mPagingHandler.setCurrentPage(page);
                                    } else {
                                        mPagingHandler.setCurrentPage(0);
                                    }

                                    getDatas();
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both the pull-refresh and load-more indicators are stopped, since the
                        // finished request may have come from either one.
                        super.onComplete();
                        RV_PullRefreshComplete();
                        RV_LoadMoreComplete();
                    }

                });
    }

    public void hasMore(boolean hasMore) {
        if (mViewDelegate != null) {
            if (hasMore) {
                RV_OpenLoadingMoreFunction();
            } else {
                RV_CloseLoadingMoreFunction();
            }
        }
    }

    @Override
    public void onRecyclerViewItemClick(WithdrawalRecord entity, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(WithdrawalRecord entity, int position) {

    }

    @Override
    public void onLoadMore() {
        getDatas();
    }

    @Override
    public void onRefresh() {
        // reset runs before isRefresh is set and getDatas is called, so the request starts paging
        // over and its rows replace the current list.
        mPagingHandler.reset();
        isRefresh = true;
        getDatas();
    }

    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }

    @Override
    public void onPagingAddMore(List entities) {
        if (mViewDelegate == null) {//防止视图代理为空造成异常
            return;
        }

        if (isRefresh) {
            // isRefresh is cleared after every batch, so only the first batch after a
            // pull-to-refresh replaces rows; later batches append.
            RV_ClearAllDataAndAddDataList(entities);
        } else {
            RV_AddDataList(entities);
        }

        isRefresh = false;
        mViewDelegate.showSuccessViewport();

        // The item count is checked after the rows are added, so an empty first page or an empty
        // refresh shows the empty viewport instead of a blank list.
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    mPagingHandler.reset();
                    getDatas();
                }
            });
        }
    }
}

/*
 * Shows a paged list of box-coin recharge records. getDatas takes the page number from
 * PagingHandler, requests that page, and passes the result back to PagingHandler, which calls
 * onPagingAddMore with the items and onPagingOpen or onPagingClose to switch load-more on or off.
 * A refresh resets paging and sets isRefresh, so the next batch replaces the list instead of being
 * appended. Failures and empty lists swap in the view's error or empty viewport, and each offers a
 * retry.
 */
package com.weldatra.green.app.wallet.recharge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.MoonCoinRechargeRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.PagingHandler;
import com.weldatra.green.utils.UnitHelper;
import com.weldatra.green.view.decoration.CustomDecoration;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.List;

@MVPRouter(modelDelegate = RechargeRecordModel.class, viewDelegate = RechargeRecordView.class)
public class RechargeRecordActivity extends RVActivityPresenterDelegate<RechargeRecordModel, RechargeRecordView, MoonCoinRechargeRecord> implements PagingHandler.OnPagingToggleListener {

    private PagingHandler mPagingHandler;
    /**
     * Page number of the latest request, which the error retry uses to step back.
     */
    private int currentPage;
    /**
     * Set by onRefresh and cleared once the first batch after it has been added.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.getXrecyclerview().addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_custom_decoration, UnitHelper.dip2px(this, 15.0F)));
        // The loader must be registered before the first request, because the callbacks switch
        // viewports through it.
        mViewDelegate.registerLoader();
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        getDatas();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy while the view delegate is still present.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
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

    private void getDatas() {
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqMoonCoinRecord(this, currentPage, new OnResultListener<PagesBean<MoonCoinRechargeRecord>>() {
            @Override
            public void onResult(PagesBean<MoonCoinRechargeRecord> pages) {
                // PagingHandler decides from the page whether more pages exist and calls back
                // onPagingAddMore, onPagingOpen or onPagingClose.
                mPagingHandler.handlePaging(pages);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both are ended because the same callback serves pull-refresh and load-more.
                RV_PullRefreshComplete();
                RV_LoadMoreComplete();
            }

            @Override
            public void onFailed(String msgInfo) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(msgInfo, new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // Steps back one page, clamped at 0, before asking again; e.g. a
                            // failed page 1 sets the current page to 0 and then calls getDatas.
                            int lastPage = currentPage - 1;
                            if (lastPage >= 0) {
                                mPagingHandler.setCurrentPage(lastPage);
                            } else {
                                mPagingHandler.setCurrentPage(0);
                            }
                            getDatas();
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onRecyclerViewItemClick(MoonCoinRechargeRecord orderInfoModel, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(MoonCoinRechargeRecord orderInfoModel, int position) {

    }

    @Override
    public void onLoadMore() {
        getDatas();
    }

    @Override
    public void onRefresh() {
        mPagingHandler.reset();
        isRefresh = true;
        getDatas();
    }

    @Override
    public void onPagingAddMore(List morePagesList) {
        if (mViewDelegate == null) return;
        if (isRefresh) {
            // A refresh replaces the whole list; a load-more appends to it.
            RV_ClearAllDataAndAddDataList(morePagesList);
        } else {
            RV_AddDataList(morePagesList);
        }
        isRefresh = false;
        // Success is shown first and then replaced by the empty viewport when the adapter has no
        // items, e.g. a first page with zero records.
        mViewDelegate.showSuccessViewport();
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Retrying from empty starts paging over from the beginning.
                    mPagingHandler.reset();
                    getDatas();
                }
            });
        }
    }

    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }
}

/*
 * Shows the user's appointment records as a paged pull-to-refresh list. onCreate prepares the list
 * and its viewports, then getDatas asks the model for a page and hands the reply to PagingHandler.
 * This activity is registered as that handler's listener for onPagingAddMore, onPagingOpen and
 * onPagingClose, which fill the list and switch load-more on or off. The isRefresh flag and
 * currentPage are shared by these callbacks and the retry listeners.
 */
package com.weldatra.green.app.mybox.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.AppointmentRecord;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.PagingHandler;
import com.weldatra.green.utils.UnitHelper;
import com.weldatra.green.view.decoration.CustomDecoration;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.List;

@MVPRouter(modelDelegate = AppointmentRecordModel.class, viewDelegate = AppointmentRecordView.class)
public class AppointmentRecordActivity extends RVActivityPresenterDelegate<AppointmentRecordModel, AppointmentRecordView, AppointmentRecord> implements PagingHandler.OnPagingToggleListener {
    private PagingHandler mPagingHandler;
    /**
     * Set by onRefresh and cleared once results are added, so only the first batch after a refresh
     * replaces the list; the others append.
     */
    private boolean isRefresh;
    /**
     * Page sent with the latest request, kept so the error retry can step back from it.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.getXrecyclerview()
                .addItemDecoration(new CustomDecoration(this,
                        LinearLayoutManager.VERTICAL, R.drawable.divider_custom_decoration,
                        UnitHelper.dip2px(this, 15)));
        // Must run before any error or empty viewport is shown, because those methods use the
        // viewport objects created here.
        mViewDelegate.registerLoader();
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);

        getDatas();
    }


    private void getDatas() {
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqAppointmentRecord(this, currentPage, new OnResultListener<PagesBean<AppointmentRecord>>() {
            @Override
            public void onResult(PagesBean<AppointmentRecord> data) {
                mPagingHandler.handlePaging(data);
            }

            @Override
            public void onComplete() {
                // Both the pull-refresh and the load-more indicators are stopped after every
                // finished request, whichever one started it.
                super.onComplete();

                //刷新成功
                RV_PullRefreshComplete();
                //加载更多成功
                RV_LoadMoreComplete();
            }

            @Override
            public void onFailed(String msg) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(msg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {

                            // Rolls the handler back one page, clamped at 0, before getDatas reads
                            // it again; a failed request for page 3 sets it to 2, and a failed
                            // page 0 leaves it at 0.
                            int tempPage = currentPage - 1;

                            if (tempPage >= 0) {
                                mPagingHandler.setCurrentPage(tempPage);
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
    public void onRefresh() {
        // The handler is reset before asking again, and isRefresh makes the returned results
        // replace the list instead of being appended.
        mPagingHandler.reset();
        isRefresh = true;
        getDatas();
    }

    @Override
    public void onLoadMore() {
        getDatas();
    }

    @Override
    public void onRecyclerViewItemClick(AppointmentRecord item, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(AppointmentRecord item, int position) {

    }

    @Override
    public void onPagingAddMore(List results) {
        if (mViewDelegate == null) {
            return;
        }
        if (isRefresh) {
            RV_ClearAllDataAndAddDataList(results);
        } else {
            RV_AddDataList(results);
        }

        isRefresh = false;

        // Success is shown first and then replaced by the empty viewport when the adapter holds no
        // items, for example after a refresh that returns zero records.
        mViewDelegate.showSuccessViewport();

        if (mViewDelegate.getItemCount() == 0) {

            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Retrying from the empty state resets paging but leaves isRefresh false, so
                    // the results are appended to the empty list.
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
    protected void onDestroy() {
        // Removes the loader that onCreate registered, while mViewDelegate is still available.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }
}

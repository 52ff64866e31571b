/*
 * Lists the child accounts for proxy delivery and opens InsteadDeliveryExpressActivity for the
 * tapped one, forwarding the BindLock this screen received. Every resume and every pull-to-refresh
 * calls reqChildAccounts. Its callback switches the loader between content, empty and error
 * viewports, and both of the latter retry the request. The loader is registered in onCreate and
 * unregistered in onDestroy, and loading more is turned off, so onLoadMore stays empty.
 */
package com.weldatra.green.app.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

/**
 * 代收货页面-代派件
 */
@MVPRouter(modelDelegate = InsteadAccountListModel.class, viewDelegate = InsteadAccountListView.class)
public class InsteadAccountListActivity extends RVActivityPresenterDelegate<InsteadAccountListModel, InsteadAccountListView, ChildAccount> {
    private BindLock mBindLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RV_CloseLoadingMoreFunction();
        mViewDelegate.registerLoader();
        // Null when the starting intent carries no BindLock; it is forwarded as is.
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, dropping the loader that LoadingHelper keeps for
        // this list.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first show after onCreate, so the list
        // reloads after coming back from the detail page.
        reqChildAccounts();
    }

    @Override
    public void onRecyclerViewItemClick(ChildAccount data, int position) {
        Intent intent = new Intent(this, InsteadDeliveryExpressActivity.class);
        intent.putExtra("child", data);
        intent.putExtra("BindLock", mBindLock);
        Go.startActivity(this, intent);
    }

    @Override
    public void onRecyclerViewItemLongClick(ChildAccount data, int position) {

    }

    @Override
    public void onRefresh() {
        reqChildAccounts();
    }

    /**
     * 代派件账号列表
     */
    public void reqChildAccounts() {
        mModelDelegate.reqChildAccounts(this, new OnResultListener<PagesBean<ChildAccount>>() {
            public void handleResult(PagesBean<ChildAccount> pagesBean) {
                // Each callback skips its UI work when mViewDelegate is null.
                if (mViewDelegate != null) {
                    if (pagesBean.items.size() == 0) {
                        mViewDelegate.showEmptyViewport(new ViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                // Retry shows the loading viewport first, then requests again.
                                mViewDelegate.showProgressViewport();
                                reqChildAccounts();
                            }
                        });
                    } else {
                        mViewDelegate.refreshView(pagesBean.items);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Ends the list's pull-to-refresh state once onComplete is called.
                super.onComplete();
                if (mViewDelegate != null) {
                    mViewDelegate.refreshComplete();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(errMsg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            mViewDelegate.showProgressViewport();
                            reqChildAccounts();
                        }
                    });
                }
            }

            @Override
            public void onResult(PagesBean<ChildAccount> pagesBean) {
                handleResult(pagesBean);
            }
        });
    }
}

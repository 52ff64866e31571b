/*
 * Wires a list screen's presenter to its RVViewDelegate. onCreate registers this presenter as the
 * row-tap listener and as the XRecyclerView's refresh and load-more listener, and leaves the tap
 * handlers and onRefresh/onLoadMore to subclasses. The RV_ methods are the calls those handlers
 * make back into the view: replace or append data, stop the refresh or load-more indicator, and
 * switch those features off.
 */
package com.weldatra.mvp.rv;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;

import java.util.List;

/**
 * Presenter of a list screen: receives the row taps and the list's pull-to-refresh and
 * load-more requests. Both are on until a subclass closes them.
 */
public abstract class RVActivityPresenterDelegate<M extends IModelDelegate, V extends RVViewDelegate<T>, T>
        extends ActivityPresenterDelegate<M, V> implements OnRVItemClickListener<T>, XRecyclerView.LoadingListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lines need mViewDelegate and its mXRecyclerView to be set once super.onCreate
        // returns.
        mViewDelegate.setOnRVItemClickListener(this);
        mViewDelegate.mXRecyclerView.setLoadingListener(this);
    }

    public void RV_OpenLoadingMoreFunction() {
        mViewDelegate.mXRecyclerView.setLoadingMoreEnabled(true);
    }

    public void RV_CloseLoadingMoreFunction() {
        mViewDelegate.mXRecyclerView.setLoadingMoreEnabled(false);
    }

    public void RV_ClosePullRefreshFunction() {
        mViewDelegate.mXRecyclerView.setPullRefreshEnabled(false);
    }

    public void RV_ClearAllDataAndAddDataList(List<T> dataList) {
        mViewDelegate.clearAllDataAndAddDataList(dataList);
    }

    public void RV_AddDataList(List<T> dataList) {
        mViewDelegate.addDataList(dataList);
    }

    public void RV_PullRefreshComplete() {
        mViewDelegate.mXRecyclerView.refreshComplete();
    }

    public void RV_LoadMoreComplete() {
        mViewDelegate.mXRecyclerView.loadMoreComplete();
    }
}

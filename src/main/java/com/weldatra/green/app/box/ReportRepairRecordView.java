/*
 * View side of the repair record list: sets up a RecyclerView with ReportRepairRecordAdapter
 * inside a SwipeRefreshLayout, and forwards pull-to-refresh and load-more requests by casting
 * getActivity() to ReportRepairRecordActivity, so it works only when hosted by that activity.
 * Results come back through addDatas, which replaces or appends items and updates the spinner and
 * load-more footer, or through loadFailed. initWidget creates the adapter in initViews before
 * initListener registers the load-more listener on it; reversing that order would hit a null
 * adapter.
 */
package com.weldatra.green.app.box;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.box.adapter.ReportRepairRecordAdapter;
import com.weldatra.green.entity.DRepairRecord;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.Collection;
import java.util.List;

/**
 * 报修记录
 *
 */
public class ReportRepairRecordView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_products)
    RecyclerView mRv;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private ReportRepairRecordAdapter mAdapter;

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ReportRepairRecordActivity) getActivity()).onFresh();
            }
        });

        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((ReportRepairRecordActivity) getActivity()).loadMore();
            }
        }, mRv);
    }

    private void initViews() {
        setupListView();
    }

    /**
     * 初始化ListView
     */
    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ReportRepairRecordAdapter();
        mRv.setAdapter(mAdapter);
    }


    /**
     * 向adapter中添加新的数据项
     *
     * @param products
     * @param hasNextPage 是否有下一页数据
     * @param isRefresh   是否是刷新
     */
    public void addDatas(List<DRepairRecord> products, boolean hasNextPage, boolean isRefresh) {
        // An empty adapter is replaced rather than appended to, so even a page delivered through
        // loadMore goes through setNewData when the list holds nothing.
        if (mAdapter.getItemCount() == 0 || isRefresh) {
            mAdapter.setNewData(products);
        } else {
            mAdapter.addData((Collection<? extends DRepairRecord>) products);
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Load-more is marked complete on every delivery and then ended when hasNextPage is false,
        // so the footer stops asking for further pages.
        mAdapter.loadMoreComplete();
        if (!hasNextPage) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_report_repair_record;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_report_repair_records);
        initViews();
        initListener();
    }

    /**
     * A failed refresh stops the spinner, while the views are bound; a failed next page lets the
     * footer ask for it again.
     */
    public void loadFailed(boolean isRefresh) {
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        } else if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}

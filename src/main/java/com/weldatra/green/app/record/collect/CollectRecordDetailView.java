/*
 * Shows one batch's detail records in a paged list with swipe refresh and load-more, and forwards
 * both gestures to CollectRecordDetailActivity, which must host this view for the casts to work.
 * Results come back through addDatas or loadFailed with the same isRefresh flag, so a refresh
 * replaces the list and a next page extends it. Tapping a row that has product ids opens
 * RecordProductDetailActivity for that record.
 */
package com.weldatra.green.app.record.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.record.RecordProductDetailActivity;
import com.weldatra.green.app.record.adapter.CollectRecordDetailAdapter;
import com.weldatra.green.entity.DRecord;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.Collection;
import java.util.List;

public class CollectRecordDetailView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_record_list)
    RecyclerView mRvRecord;

    private CollectRecordDetailAdapter mAdapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_record_detail);
        initViews();
        initListener();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CollectRecordDetailActivity) getActivity()).onFresh();
            }
        });

        // Passing mRvRecord lets the adapter watch scrolling and call loadMore when the footer
        // comes into view.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CollectRecordDetailActivity) getActivity()).loadMore();
            }
        }, mRvRecord);
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CollectRecordDetailAdapter();
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DRecord record = (DRecord) adapter.getItem(position);
                // A row with no product ids has nothing to show on the product screen, so a tap on
                // it does nothing.
                if(1>record.getProductIds().size()){
                    return;
                }
                Intent intent = new Intent(getActivity(), RecordProductDetailActivity.class);
                // The record travels in the "entity" extra for the product screen to read.
                intent.putExtra("entity",record);
                getActivity().startActivity(intent);
            }
        });
    }

    public void addDatas(List<DRecord> datas, boolean hasNextPage, boolean isRefresh) {
        // An empty list or a refresh replaces the rows; otherwise the page is appended. For
        // example, after page 1 with 20 rows, page 2 adds rows 21 to 40.
        if(0 == mAdapter.getItemCount()||isRefresh){
            mAdapter.setNewData(datas);
        } else{
            mAdapter.addData((Collection) datas);
        }
        // The spinner is cleared only when a swipe refresh started it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // loadMoreComplete ends the footer's loading state for this page. loadMoreEnd then marks
        // that no further page exists, so scrolling requests no more.
        mAdapter.loadMoreComplete();
        if(!hasNextPage){
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_record_detail;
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

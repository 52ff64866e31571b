/*
 * Shows the full collect record list with swipe refresh, and opens a batch's detail screen when a
 * row's clickable item view is tapped. Refresh goes to CollectRecordActivity, which must host this
 * view for the cast to work. Results come back through addDatas or loadFailed.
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
import com.weldatra.green.app.record.adapter.CollectRecordAdapter;
import com.weldatra.green.entity.DRecord;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class CollectRecordView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;

    private CollectRecordAdapter mAdapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_record);
        initViews();
        initListener();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CollectRecordActivity) getActivity()).onFresh();
            }
        });
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CollectRecordAdapter();
        mRvRecord.setAdapter(mAdapter);
        // The adapter registers item_collect_record as a clickable child, so taps on it arrive
        // here with the row position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CollectRecordDetailActivity.class);
                // The tapped DRecord goes in the "entity" extra, where CollectRecordDetailActivity
                // reads it and takes its batch number for every request.
                intent.putExtra("entity",(DRecord)adapter.getItem(position));
                getActivity().startActivity(intent);
            }
        });
    }

    public void addDatas(List<DRecord> datas) {
        // Each load replaces all rows, because the list is fetched whole with no paging; after a
        // refresh no stale rows remain.
        mAdapter.setNewData(datas);
        // The spinner is cleared only when a swipe refresh started it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_record;
    }

    /**
     * A failed load stops the refresh spinner, while the views are bound.
     */
    public void loadFailed() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}

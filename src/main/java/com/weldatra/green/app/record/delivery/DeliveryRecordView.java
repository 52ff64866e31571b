/*
 * Draws the delivery record list for DeliveryRecordActivity. initWidget sets the title, builds the
 * adapter and links pull-to-refresh to the activity's onFresh. Each result passed to addDatas
 * replaces the whole list, with no paging or load-more. Tapping a row opens
 * DeliveryRecordDetailActivity with that record.
 */
package com.weldatra.green.app.record.delivery;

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
import com.weldatra.green.app.record.adapter.DeliveryRecordAdapter;
import com.weldatra.green.entity.DRecord;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class DeliveryRecordView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_record;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_record);
        initViews();
        initListener();
    }

    private void initViews() {
        // setupListView creates mAdapter, so it must run before addDatas or any listener uses it.
        setupListView();
    }

    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeliveryRecordAdapter();
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DeliveryRecordDetailActivity.class);
                // The record goes under "entity", the key DeliveryRecordDetailActivity reads in
                // onCreate. The cast to DRecord relies on the adapter holding DRecord items.
                intent.putExtra("entity",(DRecord)adapter.getItem(position));
                getActivity().startActivity(intent);
            }
        });
    }

    private void initListener() {
        // The cast assumes this view lives in DeliveryRecordActivity.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeliveryRecordActivity) getActivity()).onFresh();
            }
        });
    }

    private DeliveryRecordAdapter mAdapter;

    public void addDatas(List<DRecord> items) {
        // setNewData replaces rather than appends, so a refresh never duplicates rows.
        mAdapter.setNewData(items);
        // The null check covers a view that is already unbound, and the spinner is stopped only
        // while it runs.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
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

/*
 * Draws the paged list of a delivery record's rows and passes user actions back to
 * DeliveryRecordDetailActivity. initWidget sets the title and builds the adapter, then links
 * pull-to-refresh to onFresh and the adapter's load-more to loadMore. The activity hands each page
 * to addDatas, which replaces the rows on a refresh or an empty list and otherwise appends them,
 * then settles the spinner and the load-more footer. Tapping a row that has product ids opens
 * RecordProductDetailActivity.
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
import com.weldatra.green.app.record.RecordProductDetailActivity;
import com.weldatra.green.app.record.adapter.DeliveryRecordDetailAdapter;
import com.weldatra.green.entity.DRecord;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.Collection;
import java.util.List;

public class DeliveryRecordDetailView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rv_record_list)
    RecyclerView mRvRecord;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_record_detail;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_record_detail);
        // initViews comes first because initListener puts the load-more listener on mAdapter,
        // which setupListView creates.
        initViews();
        initListener();
    }

    private void initViews() {

        setupListView();
    }

    private void setupListView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeliveryRecordDetailAdapter();
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DRecord tempRecord = (DRecord) adapter.getItem(position);
                // A row whose product id list is empty opens nothing, since 1 > size holds only
                // when size is 0.
                if (1 > tempRecord.getProductIds().size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), RecordProductDetailActivity.class);
                intent.putExtra("entity", tempRecord);
                getActivity().startActivity(intent);
            }
        });
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DeliveryRecordDetailActivity) getActivity()).onFresh();
            }
        });

        // Reaching the end of mRvRecord calls loadMore, which asks the activity for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DeliveryRecordDetailActivity) getActivity()).loadMore();
            }
        }, mRvRecord);
    }

    private DeliveryRecordDetailAdapter mAdapter;

    public void addDatas(List<DRecord> items, boolean hasNextPage, boolean isRefresh) {
        // For example, a refresh of 20 rows shows 20, and a following page of 20 is appended to
        // make 40. The first page also replaces, because the adapter is still empty.
        if (mAdapter.getItemCount() == 0 || isRefresh) {
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData((Collection) items);
        }

        // The null check covers a view that is already unbound, and the spinner is stopped only if
        // it is running.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.loadMoreComplete();
        // After loadMoreComplete, the last page also calls loadMoreEnd so the footer asks for no
        // more.
        if (!hasNextPage) {
            mAdapter.loadMoreEnd();
        }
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

/*
 * Shows a record's product IDs: initWidget styles the navigation bar and sets up the RecyclerView
 * with a vertical linear layout and a RecordProductDetailAdapter, and addDatas later passes a list
 * of strings to that adapter.
 */
package com.weldatra.green.app.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.record.adapter.RecordProductDetailAdapter;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class RecordProductDetailView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rv_record_products)
    RecyclerView mRvProducts;

    /**
     * Created in setupListView; addDatas uses it without a null check, so addDatas must run only
     * after initWidget.
     */
    private RecordProductDetailAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record_product_detail;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_delivery_or_collect_product_detail);

        initViews();
    }

    private void initViews() {
        setupListView();
    }

    public void addDatas(List<String> datas){
        mAdapter.setNewData(datas);
    }
    private void setupListView() {
        mRvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecordProductDetailAdapter();
        mRvProducts.setAdapter(mAdapter);
    }
}

/*
 * View side of the open-box detail screen, built on the activity_statistics_open_box_info layout.
 * initWidget sets the navigation bar title and builds the RecyclerView with a vertical
 * LinearLayoutManager and StatisticsOpenBoxInfoAdapter. The activity then sets the two count texts
 * and appends products through addDatas.
 */
package com.weldatra.green.app.statistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.statistics.adapter.StatisticsOpenBoxInfoAdapter;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class StatisticsOpenBoxInfoView extends ViewDelegate {

    private StatisticsOpenBoxInfoAdapter adapter;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics)
    RecyclerView mRv;
    @BindView(R.id.tv_all_open_num)
    TextView mTvAllOpenNum;
    @BindView(R.id.tv_open_num)
    TextView mTvStoreNum;

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsOpenBoxInfoAdapter();
        mRv.setAdapter(adapter);
    }

    /**
     * Appends only products whose id is not yet in the adapter, checking each incoming item
     * against every current row. Items waiting to be added are not checked against each other, so
     * with rows 1 and 2 and input 2, 3, 3, both 3s are added. Requires a non-null list and the
     * adapter built in initWidget.
     */
    public void addDatas(List<DProduct> datas) {
        if (datas.size() > 0) {
            List<DProduct> awaitAddTotoLeft = new ArrayList();
            for (DProduct temp : datas) {
                boolean inList = false;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    DProduct existed = adapter.getItem(i);
                    if (temp.getId() == existed.getId()) {
                        inList = true;
                        break;
                    }
                }
                if (!inList) {
                    awaitAddTotoLeft.add(temp);
                }
            }
            if (awaitAddTotoLeft.size() > 0) {
                adapter.addData(awaitAddTotoLeft);
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_statistics_open_box_info;
    }

    @Override
    public void initWidget(Bundle extras) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_statistics_open_box);
        initViews();
    }

    public void setAllOpenBoxNum(String string) {
        mTvAllOpenNum.setText(string);
    }

    public void setOpenBoxNum(String string) {
        mTvStoreNum.setText(string);
    }
}

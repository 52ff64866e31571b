/*
 * Shows a list of organizations with a count field, and opens the product detail screen for a
 * tapped row. initWidget sets up the navigation bar and creates the StatisticsAdapter with its
 * click listener. It must therefore come before addDatas, which searches and extends that adapter.
 * addDatas appends only organizations whose id is not already listed, and setOrgnizationNum writes
 * the supplied text as given.
 */
package com.weldatra.green.app.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.statistics.adapter.StatisticsAdapter;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class StatisticsView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics)
    RecyclerView mRv;
    @BindView(R.id.tv_orgnization_num)
    TextView mTvOrgnizationNum;

    private StatisticsAdapter adapter;

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsAdapter();
        mRv.setAdapter(adapter);
        // The tapped row's DOrgnization is passed whole to StatisticsProductInfoActivity under the
        // key "entity", so that screen must read the same key. position indexes the adapter's
        // current data.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StatisticsProductInfoActivity.class);
                DOrgnization dOrgnization = (DOrgnization) adapter.getItem(position);
                intent.putExtra("entity", dOrgnization);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * With rows 10 and 11 and incoming ids 11, 12, 12, both 12s are appended, because newData is
     * never checked against itself. Each incoming item scans all current rows. An empty list does
     * nothing, and a null list throws at size().
     */
    public void addDatas(List<DOrgnization> datas) {
        if (datas.size() > 0) {
            // Only entries whose id is not already in the adapter are appended
            List<DOrgnization> newData = new ArrayList<>();
            for (DOrgnization data : datas) {
                boolean userAddressExist = false;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    DOrgnization temp = adapter.getItem(i);
                    if (data.getId() == temp.getId()) {
                        userAddressExist = true;
                        break;
                    }
                }
                if (!userAddressExist) {
                    newData.add(data);
                }
            }
            if (newData.size() > 0) {
                adapter.addData(newData);
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_statistics);
        initViews();
    }

    public void setOrgnizationNum(String orgnizationNum) {
        mTvOrgnizationNum.setText(orgnizationNum);
    }
}

/*
 * View side of the open-box statistics screen. It shows the activity_statistics_open_box layout
 * with a navigation bar titled title_statistics, a count text and a vertical RecyclerView of
 * DOrgnization rows backed by StatisticsOpenBoxAdapter. StatisticsOpenBoxActivity feeds rows
 * through addDatas and sets the count. A row tap opens StatisticsOpenBoxInfoActivity for that
 * row's organization.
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
import com.weldatra.green.app.statistics.adapter.StatisticsOpenBoxAdapter;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class StatisticsOpenBoxView extends ViewDelegate {

    private StatisticsOpenBoxAdapter adapter;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics)
    RecyclerView mRv;
    @BindView(R.id.tv_orgnization_num)
    TextView mTvOrgnizationNum;

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsOpenBoxAdapter();
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's DOrgnization is sent as the "entity" extra, which
                // StatisticsOpenBoxInfoActivity reads with getSerializableExtra. The cast matches
                // the DOrgnization items that addDatas appends.
                Intent intent = new Intent(getActivity(), StatisticsOpenBoxInfoActivity.class);
                intent.putExtra("entity", (DOrgnization) adapter.getItem(position));
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Appends organizations whose id is not already in the adapter. Each incoming item is checked
     * against every current row but not against the others being added, so with rows 5 and 7 and
     * input 7, 8, 8, two rows with id 8 are added. datas must be non-null, and initWidget must
     * have built the adapter.
     */
    public void addDatas(List<DOrgnization> datas) {
        if (datas.size() > 0) {
            List<DOrgnization> awaitAddTotoLeft = new ArrayList();
            for (DOrgnization temp : datas) {
                boolean inList = false;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    DOrgnization existed = adapter.getItem(i);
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
        return R.layout.activity_statistics_open_box;
    }

    @Override
    public void initWidget(Bundle extras) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_statistics);
        initViews();
    }

    public void setOrgnizationNum(String string) {
        mTvOrgnizationNum.setText(string);
    }
}

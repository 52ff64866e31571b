/*
 * Shows a product list and four summary counts on one screen. initWidget gives the navigation bar
 * a back action and creates the StatisticsProductAdapter. It must therefore run before addDatas,
 * which reads that adapter and would otherwise hit a null field. addDatas appends only products
 * whose id is not yet listed, and the four setters copy caller-supplied text into the summary
 * fields without formatting.
 */
package com.weldatra.green.app.statistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.statistics.adapter.StatisticsProductAdapter;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class StatisticsProductInfoView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_statistics_product)
    RecyclerView mRv;
    @BindView(R.id.tv_all_store_num)
    TextView mTvAllStoreNum;
    @BindView(R.id.tv_all_remain_store_num)
    TextView mTvAllRemainStoreNum;
    @BindView(R.id.tv_store_num)
    TextView mTvStoreNum;
    @BindView(R.id.tv_remain_store_num)
    TextView mTvRemainStoreNum;

    /**
     * Created in setupListView and kept so that addDatas can both search the current rows and
     * append to them.
     */
    private StatisticsProductAdapter adapter;

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsProductAdapter();
        mRv.setAdapter(adapter);
    }

    /**
     * Example: rows with ids 1 and 2 plus incoming ids 2 and 3 give newData [3], so one row is
     * appended. Each incoming item scans every current row, so cost grows with incoming size times
     * row count. Items inside the incoming list are never compared with each other, so a repeated
     * id there is appended twice. A null list throws at size().
     */
    public void addDatas(List<DProduct> datas) {
        if (datas.size() > 0) {
            // Only entries whose id is not already in the adapter are appended
            List<DProduct> newData = new ArrayList<>();
            for (DProduct data : datas) {
                boolean userAddressExist = false;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    DProduct temp = adapter.getItem(i);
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
        return R.layout.activity_statistics_product;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_statistics_product);
        initViews();
    }

    public void setAllSotenNum(String allSotenNum) {
        mTvAllStoreNum.setText(allSotenNum);
    }

    public void setAllRemainSotenNum(String allRemainSotenNum) {
        mTvAllRemainStoreNum.setText(allRemainSotenNum);
    }

    public void setSotenNum(String sotenNum) {
        mTvStoreNum.setText(sotenNum);
    }

    public void setRmianSotenNum(String rmianSotenNum) {
        mTvRemainStoreNum.setText(rmianSotenNum);
    }
}

/*
 * Holds the package screen's widgets and its item list for BatchManageActivity. Loading, adding
 * and deleting each change the adapter data and then refresh the count text through setTotalNum,
 * so the count matches the rows. getBoxNum, getListSize and getProductIds read back the state the
 * activity checks and sends on save.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.delivery.adapter.ReceiveBatchAdapter;
import com.weldatra.green.entity.ReProductBean;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

/**
 * Package manage screen: the package's box number, its items (each with a delete button) and their
 * count.
 */
public class BatchManageView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.tv_box_num)
    TextView mTvBoxNum;

    @BindView(R.id.btn_add_box_num)
    Button mBtnAddBox;

    @BindView(R.id.tv_total_number)
    TextView mTvTotalNum;

    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;

    private ReceiveBatchAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_batch_manage;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_batch_manage);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ReceiveBatchAdapter(true);
        mRvGoods.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a row's delete button acts. It removes that row from the data and reports
                // the single removal, then updates the count.
                if (view.getId() == R.id.tv_delete_num) {
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    setTotalNum();
                }
            }
        });
    }

    /**
     * Shows a loaded package: its box number and items.
     */
    public void setBoxData(String boxNo, List<ReProductBean> items) {
        // Once a package is loaded, the box button reads 修改, since scanning again replaces it.
        mBtnAddBox.setText("修改");
        mTvBoxNum.setText(boxNo);
        mAdapter.setNewData(items);
        setTotalNum();
    }

    /**
     * Empty until a package loads; BatchManageActivity uses that to require a box scan first.
     */
    public String getBoxNum() {
        return mTvBoxNum.getText().toString();
    }

    /**
     * Adds a scanned item unless it is listed already.
     */
    public void addData(String productCode) {
        // A code already in the list returns early, leaving rows and count unchanged.
        for (ReProductBean item : mAdapter.getData()) {
            if (productCode.equals(item.getProductCode())) {
                return;
            }
        }
        ReProductBean item = new ReProductBean();
        item.setProductCode(productCode);
        mAdapter.addData(item);
        setTotalNum();
    }

    /**
     * The items' codes joined with commas, e.g. "P1,P2".
     */
    public String getProductIds() {
        StringBuilder sb = new StringBuilder();
        for (ReProductBean item : mAdapter.getData()) {
            // The comma goes before every code but the first, so there is no trailing comma; an
            // empty list gives an empty string.
            sb.append(sb.length() == 0 ? "" : ",").append(item.getProductCode());
        }
        return sb.toString();
    }

    public int getListSize() {
        return mAdapter.getData().size();
    }

    private void setTotalNum() {
        // The number of rows, shown as text.
        mTvTotalNum.setText(mAdapter.getData().size() + "");
    }
}

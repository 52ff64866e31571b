/*
 * Shows products in a RecyclerView under a navigation bar with a back button, and keeps the list
 * free of repeated box numbers. initWidget must run before any other public method, because
 * setupListView creates mRAdapter, and addDatas, refreshList, getBoxNoList, getBoxNos and
 * getListSize all read it. Incoming batches go through addDatas, which drops any product whose box
 * number is already shown. getBoxNos later joins the shown box numbers into one comma-separated
 * string.
 */
package com.weldatra.green.app.warehouse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class InWarehouseWithRfidView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_rfid)
    RecyclerView mRvRfid;

    /**
     * Stays null until initWidget has run setupListView.
     */
    private InWarehouseWithRfidAdapter mRAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_in_warehouse_with_rfid;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_in_warehouse_rfid);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRfid.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRAdapter = new InWarehouseWithRfidAdapter();
        mRvRfid.setAdapter(mRAdapter);
    }

    /**
     * Each incoming product is compared against every row already in the adapter. Rows repeated
     * inside one batch are not compared with each other: on an empty list, a batch holding box A
     * twice adds both.
     */
    public void addDatas(List<DProduct> datas) {
        // An empty batch leaves the adapter untouched.
        if (datas.size() > 0) {
            // Keep only products whose box number is not already listed
            List<DProduct> addDatas = new ArrayList<>();
            for (DProduct addData : datas) {
                boolean isContain = false;
                for (int i = 0; i < mRAdapter.getItemCount(); i ++) {
                    DProduct productData = mRAdapter.getItem(i);
                    if (addData.getBoxNo().equals(productData.getBoxNo())) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    addDatas.add(addData);
                }
            }

            // When every product was already listed, nothing is passed to the adapter.
            if (addDatas.size() > 0) {
                mRAdapter.addData(addDatas);
            }
        }
    }

    public void refreshList() {
        // Redraws every row from the adapter's current data without adding or removing rows.
        mRAdapter.notifyDataSetChanged();
    }

    public List getBoxNoList() {
        // Returns the adapter's getData result. Its items are the DProduct rows, not box-number
        // strings.
        return mRAdapter.getData();
    }

    /**
     * Joins box numbers in list order with a comma only between entries. Rows A, B and C give
     * "A,B,C", one row gives just its number, and an empty list gives an empty string.
     */
    public String getBoxNos() {
        if (mRAdapter.getItemCount() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mRAdapter.getItemCount(); i ++) {
            sb.append(mRAdapter.getItem(i).getBoxNo());
            if ((i + 1) < mRAdapter.getItemCount()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public int getListSize() {
        return mRAdapter.getItemCount();
    }
}

/*
 * Keeps the RFID outbound rows in a RecyclerView with a vertical LinearLayoutManager.
 * OutWarehouseWithRfidAdapter's own data list is the only store. initWidget must run first, since
 * it creates the adapter. New reads are merged without duplicates, and the activity reads the
 * count, the comma-joined codes and the adapter list, edits that list after a partial submit and
 * then calls refreshList.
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

public class OutWarehouseWithRfidView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_rfid)
    RecyclerView mRvRfid;
    private OutWarehouseWithRfidAdapter mRAdapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_out_warehouse_rfid);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRfid.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRAdapter = new OutWarehouseWithRfidAdapter();
        mRvRfid.setAdapter(mRAdapter);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_out_warehouse_with_rfid;
    }

    /**
     * Each incoming code is compared with every row already shown. Codes repeated inside ps are
     * not compared with each other, so shown [R1] and incoming [R1, R2, R2] adds R2 twice. All new
     * rows go in through a single addData call.
     */
    public void addDatas(List<DProduct> ps) {
        if (ps.size() > 0) {
            List<DProduct> plist = new ArrayList<>();//本地列表中不存在的列表
            DProduct pp;
            for (DProduct pp_user : ps) {
                boolean flag = false;
                for (int i = 0; i < mRAdapter.getItemCount(); i++) {
                    pp = mRAdapter.getItem(i);
                    if(pp_user.getBoxNo().equals(pp.getBoxNo())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    plist.add(pp_user);
                }
            }

            if (plist.size() > 0) {
                mRAdapter.addData(plist);
            }
        }
    }

    /**
     * The adapter's own list: removals show after refreshList.
     */
    public List getBoxNoList() {
        return mRAdapter.getData();
    }

    /**
     * Reads through the adapter rather than a separate list: rows R1, R2 give "R1,R2" and no rows
     * give an empty string.
     */
    public String getBoxNos() {
        if (mRAdapter.getItemCount() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mRAdapter.getItemCount(); i++) {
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

    /**
     * Redraws the rows after the list was changed.
     */
    public void refreshList() {
        mRAdapter.notifyDataSetChanged();
    }
}

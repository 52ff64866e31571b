/*
 * Holds the scanned boxes for the RFID delivery screen in a RecyclerView whose
 * DeliveryWithRfidAdapter owns the data. addDatas appends only boxes whose number is not already
 * in the adapter. The getters read the adapter's count, items and backing list so the activity can
 * build a request and prune the list afterwards.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeliveryWithRfidView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_rfid)
    RecyclerView mRvRfid;
    private DeliveryWithRfidAdapter mRAdapter;

    @Override public int getRootLayoutId() {
        return R.layout.activity_delivery_with_rfid;
    }

    @Override public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_rfid);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRvRfid.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRAdapter = new DeliveryWithRfidAdapter();
        mRvRfid.setAdapter(mRAdapter);
    }

    public void refreshList(){
        mRAdapter.notifyDataSetChanged();
    }

    public void addDatas(List<DProduct> data) {
        if(data.size()>0) {
            List dps = new ArrayList();
            Boolean isExist;
            for (DProduct dp : data) {
                isExist = false;
                // Each incoming box is compared only with the adapter's current items, not with
                // the rest of the batch, so a number repeated inside one batch is added each time.
                // For example, items A with data A, C, C add C twice.
                for (int i = 0; i < mRAdapter.getItemCount(); i++) {
                    DProduct d = mRAdapter.getItem(i);
                    if (dp.getBoxNo().equals(d.getBoxNo())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    dps.add(dp);
                }
            }
            if(dps.size() > 0){
                // New boxes are added in one call, and only when at least one is new.
                mRAdapter.addData((Collection<DProduct>) dps);
            }
        }
    }

    /**
     * Returns the adapter's own list, so removals show after refreshList().
     */
    public List getBoxNoList() {
        return mRAdapter.getData();
    }

    public int getListSize() {
        return mRAdapter.getItemCount();
    }

    /**
     * Same comma join as DeliveryView.getBoxNos, read from the adapter: items A and B give "A,B".
     */
    public String getBoxNos() {
        if (mRAdapter.getItemCount() == 0) return "";

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < mRAdapter.getItemCount(); i++) {
            sb.append(mRAdapter.getItem(i).getBoxNo());
            if (i + 1 < mRAdapter.getItemCount()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}

/*
 * Acts as the view side of the check-in screen. It binds the navigation bar and owns the plain
 * DProduct list that backs the ListView through an OutProductAdapter. The activity appends scans
 * with addData, reads the size and comma-joined numbers for the request, and removes accepted
 * items straight from the list before calling refreshList. The list and adapter exist only after
 * initWidget has run.
 */
package com.weldatra.green.app.warehouse;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class InWareHouseView extends ViewDelegate {
    private ListView listView = null;
    private List list = null;
    /**
     * The adapter is handed the same list object, so it shows any change after
     * notifyDataSetChanged.
     */
    private OutProductAdapter adapter;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_in_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_in_ware_house);

        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();
        adapter = new OutProductAdapter(getActivity(), R.layout.warehouse_product_item, list);

        // Looked up on the activity by warehouse_listview rather than bound by annotation.
        listView = (ListView) getActivity().findViewById(R.id.warehouse_listview);
        listView.setAdapter(adapter);
    }

    public void addData(DProduct product) {
        // Ignores a product whose box number already appears; otherwise it appends the product and
        // notifies the adapter.
        Boolean exist = false;
        String boxno = product.getBoxNo();
        for (int i = 0; i < list.size(); i++) {
            if (boxno.equals(((DProduct) list.get(i)).getBoxNo())) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            list.add(product);
            adapter.notifyDataSetChanged();
        }
    }

    public void addDatas(List<DProduct> products) {
        list.clear();
        list.addAll(products);
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives out the live backing list, so the caller's removals change the display once
     * refreshList runs.
     */
    public List getBoxNoList() {
        return list;
    }

    public String getBoxNos() {
        // An empty list returns an empty string; otherwise numbers are joined with commas between
        // them only.
        if (list.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            builder.append(((DProduct) list.get(i)).getBoxNo());

            if (i + 1 < list.size()) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    public int getListSize() {
        return list.size();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }
}

/*
 * Holds the scanned boxes for the barcode outbound screen in a plain list, shown in a ListView
 * through ReturnProductAdapter. initWidget sets the titled back-enabled bar and builds the list,
 * so it must run before the other methods. Scans are added one at a time and duplicate box numbers
 * are skipped. The activity reads the count, the comma-joined numbers and the list itself, edits
 * that list after a partial submit and then calls refreshList.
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

public class OutWareHouseView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    private ListView listView = null;
    /**
     * Raw-typed list of DProduct; the same instance is passed to the adapter and returned by
     * getBoxNoList.
     */
    private List list = null;
    private ReturnProductAdapter adapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_out_ware_house);
        initViews();

    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        this.list = new ArrayList<DProduct>();
        adapter = new ReturnProductAdapter(getActivity(), R.layout.warehouse_product_item, this.list);
        listView = (ListView) getActivity().findViewById(R.id.out_warehouse_listview);
        listView.setAdapter(adapter);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_out_ware_house;
    }

    /**
     * Linear search by box number, so scanning "A1" twice leaves one row. p's box number must be
     * non-null, because equals is called on it.
     */
    public void addData(DProduct p) {
        Boolean flag = false;
        String boxNo = p.getBoxNo();
        for (int i = 0; i < list.size(); i++) {
            if(boxNo.equals(((DProduct)list.get(i)).getBoxNo())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            list.add(p);
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces every row without checking for duplicates.
     */
    public void addDatas(List<DProduct> ps) {
        this.list.clear();
        this.list.addAll(ps);
        adapter.notifyDataSetChanged();
    }

    public List getBoxNoList() {
        return list;
    }

    /**
     * For example, rows A1, B2, C3 give "A1,B2,C3" with no trailing comma; an empty list gives an
     * empty string.
     */
    public String getBoxNos() {
        if(list.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(((DProduct)list.get(i)).getBoxNo());
            if ((i + 1) < list.size()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public int getListSize() {
        return list.size();
    }

}

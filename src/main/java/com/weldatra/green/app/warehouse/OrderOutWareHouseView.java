/*
 * Holds the scanned products for the scan-out screen in a plain list, shown by a ListView through
 * OrderOutProductAdapter. initWidget creates the list, adapter and ListView, so addData, getBoxNos
 * and getListSize must not be called before it. addData is the only way rows enter the list, and
 * it rejects a box number already present. getBoxNos turns the rows into the comma-separated
 * string the activity submits.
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

public class OrderOutWareHouseView extends ViewDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_order_out_ware_house;
    }

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_order_out_ware_house);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private ListView listView = null;
    /**
     * Raw list of DProduct rows, passed to the adapter at construction. addData appends here and
     * then notifies the adapter.
     */
    private List list = null;
    private OrderOutProductAdapter adapter;
    private void setupListView(){
        list = new ArrayList();
        adapter = new OrderOutProductAdapter(getActivity(), R.layout.warehouse_product_item,list);
        // The ListView is looked up on the activity rather than bound, so
        // R.id.order_out_warehouse_listview must be in the activity's layout.
        listView = (ListView) getActivity().findViewById(R.id.order_out_warehouse_listview);
        listView.setAdapter(adapter);
    }

    /**
     * Searches the list for the same box number. A match leaves both list and adapter unchanged,
     * so scanning A twice keeps one row.
     */
    public void addData(DProduct product){
        Boolean isExist = false;
        String boxNo = product.getBoxNo();
        for (int i=0;i<list.size();i++) {
            if(boxNo.equals(((DProduct) list.get(i)).getBoxNo())){
                isExist = true;
                break;
            }
        }
        if(!isExist){
            list.add(product);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins box numbers in scan order with commas only between them. A then B give "A,B", and an
     * empty list gives an empty string.
     */
    public String getBoxNos(){
        if(list.size()==0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i ++) {
            sb.append(((DProduct)list.get(i)).getBoxNo());
            if ((i + 1) < list.size()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public int getListSize(){
        return list.size();
    }
}

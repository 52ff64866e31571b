/*
 * Shows a list of warehouses and hands the tapped one back to the calling activity. initWidget
 * styles the navigation bar and then builds the list, so addDatas and getListSize only work after
 * initWidget; before that, list is null. WarehouseAdapter and this class share one list object:
 * addDatas replaces its contents and notifies the adapter, and the click handler reads from that
 * same list.
 */
package com.weldatra.green.app.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.DWarehouse;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class SelectWarehouseView extends ViewDelegate {
    private WarehouseAdapter adapter;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    private ListView listView = null;
    private List list = null;

    private void initViews(){
        setupListView();
    }

    private void setupListView(){
        list = new ArrayList();
        adapter = new WarehouseAdapter(getActivity(),R.layout.item_select_warehouse,list);
        listView = (ListView) getActivity().findViewById(R.id.warehouse_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped warehouse is returned under the extra key "entity" with RESULT_OK.
                // The activity then finishes, so control returns to whoever started it.
                DWarehouse warehouse = (DWarehouse) list.get(position);
                Intent intent = new Intent();
                intent.putExtra("entity", warehouse);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        });
    }

    public void addDatas(List<DWarehouse> pages){
        // An empty page leaves the current rows in place rather than clearing them.
        if(pages.size() == 0){
            return;
        }
        list.clear();
        list.addAll(pages);
        adapter.notifyDataSetChanged();
    }

    public int getListSize(){
        return list.size();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_warehouse;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_warehouse);
        initViews();
    }
}

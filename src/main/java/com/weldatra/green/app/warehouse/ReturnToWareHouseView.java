/*
 * Shows the products being returned to a warehouse and the name of the person returning them.
 * Products arrive through addData, which keeps at most one entry per box number. The same list
 * backs the adapter, so each change to it is followed by notifyDataSetChanged. getBoxNos joins the
 * stored box numbers with commas for a caller to send on. The list is created in initWidget, so
 * the data methods need that call to have run first.
 */
package com.weldatra.green.app.warehouse;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ReturnToWareHouseView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.text_return_person)
    TextView mTextPersonName;

    private CollectProductAdapter adapter;
    private ListView listView = null;
    /**
     * Raw list shared by reference with the adapter; it stays null until setupListView runs.
     */
    private List list = null;


    public int getRootLayoutId() {
        return R.layout.activity_return_to_ware_house;
    }

    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_retrun_to_warehouse);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();

        // The adapter gets this very list instance, so adding to the list and notifying is enough
        // to show a new row.
        adapter = new CollectProductAdapter(getActivity(), R.layout.warehouse_product_item, list);

        // The list view is looked up on the activity, so it must already be in the activity's
        // content view when this runs.
        listView = getActivity().findViewById(R.id.warehouse_listview);
        listView.setAdapter(adapter);
    }

    /**
     * A linear scan compares box numbers, and a product whose box number is already listed is
     * dropped without notice: adding box "A1" twice leaves one row. The new product's box number
     * must be non-null because equals is called on it.
     */
    public void addData(DProduct d) {
        Boolean isRepeat = false;
        String newBoxno = d.getBoxNo();
        for (int i = 0; i < list.size(); i++){
            String boxNo = ((DProduct)list.get(i)).getBoxNo();
            if (newBoxno.equals(boxNo)){
                isRepeat = true;
                break;
            }
        }

        if (!isRepeat){
            list.add(d);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the live list, not a copy; entries a caller adds skip the duplicate check and need
     * refreshList to appear.
     */
    public List getBoxNoList(){
        return list;
    }

    /**
     * For boxes A, B and C the loop yields "A,B,C". A comma is added only while the incremented
     * index is still below the size, so there is no trailing comma, and an empty list gives an
     * empty string.
     */
    public String getBoxNos(){
        String  boxNOs = "";
        if (list.size() == 0){
            return boxNOs;
        }

        StringBuilder  boxNoBuilder= new StringBuilder();
        for (int i = 0; i < list.size(); ){
            boxNoBuilder.append(((DProduct)list.get(i)).getBoxNo());
            i++;
            if (i < list.size()){
                boxNoBuilder.append(",");
            }
        }

        boxNOs = boxNoBuilder.toString();
        return boxNOs;
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Lets callers redraw after changing the list from outside this class.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void setViewDatas(AccountInfo accountInfo){
        mTextPersonName.setText("归还人：" + accountInfo.getName());
    }
}

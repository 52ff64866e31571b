/*
 * Keeps the list of delivery boxes shown in a ListView. setupListView wires an ArrayList of
 * DProduct to an OutProductAdapter and to delivery_listview, and the add methods change that same
 * list and then notify the adapter. Box numbers serve as the identity of an entry: addData skips a
 * box that is already present, while addDatas replaces the whole content. getBoxNos and
 * getBoxNoList expose the entries to a caller that builds a request from them.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.warehouse.OutProductAdapter;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class DeliveryView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    private ListView listView = null;
    private List list = null;
    private OutProductAdapter adapter;

    @Override public int getRootLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_goods_deliver);

        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList<DProduct>();
        adapter = new OutProductAdapter(getActivity(),
                R.layout.warehouse_product_item, list);

        // Looked up through the activity, not bound by annotation like mNavigationBar.
        listView = getActivity().findViewById(
                R.id.delivery_listview);

        listView.setAdapter(adapter);
    }

    public void refreshList(){
        adapter.notifyDataSetChanged();
    }

    public void addData(DProduct dProduct) {
        // Linear scan by box number; the incoming box number must be non-null because equals is
        // called on it.
        Boolean isHave = false;  // 列表中是否已经有这个数据，默认false，没有

        String boxNo = dProduct.getBoxNo();
        for (int i = 0; i < list.size(); i ++){
            if (boxNo.equals(((DProduct)list.get(i)).getBoxNo())){
                isHave = true;
                break;
            }
        }

        if (!isHave) {
            list.add(dProduct);
            adapter.notifyDataSetChanged();
        }
    }

    public void addDatas(List<DProduct> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller's changes also change what addData checks against and
     * what getBoxNos joins.
     */
    public List getBoxNoList() {
        return list;
    }

    /**
     * Joins box numbers with commas and no trailing comma, so boxes A, B, C give "A,B,C"; an empty
     * list gives "".
     */
    public String getBoxNos() {
        if (list.size() == 0) return "";

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(((DProduct) list.get(i)).getBoxNo());
            if (i + 1 < list.size()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
    public int getListSize() {
        return list.size();
    }

}

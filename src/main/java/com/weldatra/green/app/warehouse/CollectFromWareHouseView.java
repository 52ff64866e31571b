/*
 * Acts as the view side of the collect screen. It binds the navigation bar and the person label,
 * and owns the plain list of DProduct that backs the ListView adapter. The activity adds scans
 * through addData, reads the count and the comma-joined numbers for the request, edits the list
 * returned by getBoxNoList directly, then calls refreshList. initWidget creates the list and
 * adapter, so it must run before any list method is used.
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

public class CollectFromWareHouseView extends ViewDelegate {
    private ListView listView = null;
    /**
     * Raw List holding DProduct items, passed as-is to the adapter, so any change shows up after
     * notifyDataSetChanged.
     */
    private List list = null;
    private InProductAdapter adapter;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.text_collect_person)
    TextView mTextPersonName;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_from_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_from_warehouse);

        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();
        adapter = new InProductAdapter(getActivity(), R.layout.warehouse_product_item, list);

        // The ListView is looked up on the activity rather than bound through ButterKnife like the
        // two fields below.
        listView = (ListView) getActivity().findViewById(R.id.operator_listview);
        listView.setAdapter(adapter);
    }

    public void addData(DProduct product) {
        // Linear scan by box number; a product whose number is already listed is ignored and the
        // adapter is not notified.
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
        // Replaces the whole list instead of appending, and does no duplicate check.
        list.clear();
        list.addAll(products);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so callers' removals affect the adapter directly.
     */
    public List getBoxNoList() {
        return list;
    }

    public String getBoxNos() {
        // An empty list gives an empty string. Otherwise commas go only between items, so a list
        // of "A" and "B" gives "A,B" with no trailing comma.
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

    public void setViewDatas(AccountInfo accountInfo) {
        mTextPersonName.setText("领用人：" + accountInfo.getName());
    }

    public int getListSize() {
        return list.size();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows the collect screen: a receiver mobile field, a white-list checkbox and a list of products
 * gathered by box number. initWidget must run before any list method, since it creates the backing
 * list and adapter; an earlier call would find a null list. addData keeps box numbers unique,
 * addDatas replaces the whole list, and getBoxNos joins the numbers into one string for a request.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.warehouse.OutProductAdapter;
import com.weldatra.green.entity.DProduct;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class CollectView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    // 收件人手机号
    @BindView(R.id.et_receiver_mobile)
    EditText mEtReceiverMobile;

    @BindView(R.id.chechbox_name)
    CheckBox mChecBoxName;

    private ListView listView = null;
    private OutProductAdapter adapter;
    private List list = null;


    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();
        adapter = new OutProductAdapter(getActivity(), R.layout.warehouse_product_item, list);
        // The list view is found through the activity rather than by binding, so the activity's
        // content must already be set.
        listView = ((ListView) (getActivity().findViewById(R.id.collect_listview)));

        listView.setAdapter(adapter);
    }


    public void addData(DProduct dProduct){
        // Linear scan by box number; the incoming box number must not be null, since equals is
        // called on it.
        Boolean hasData = false;
        String currBoxNo = dProduct.getBoxNo();
        for (int i = 0; i < list.size(); i++) {
            String dbBoxNo = ((DProduct) list.get(i)).getBoxNo();
            if (currBoxNo.equals(dbBoxNo)) {
                hasData = true;
                break;
            }
        }
        if(!hasData){
            list.add(dProduct);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Replaces rather than merges, and keeps any duplicates in the given list.
     */
    public void addDatas(List<DProduct> dProductslist){
        list.clear();
        list.addAll(dProductslist);
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns the same list object that this view adds to, not a copy.
     */
    public List getBoxNoList() {
        return list;
    }


    /**
     * Example: boxes A1 and B2 give "A1,B2"; an empty list gives an empty string.
     */
    public String getBoxNos() {

        if (list.size() == 0) {
            return "";
        }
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

    public String getReceiverMobile() {
        return mEtReceiverMobile.getText().toString();
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect;
    }

    public boolean getWhiteNameState(){
        return mChecBoxName.isChecked();
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_goods_collect);
        initViews();
    }


    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    // 切换白名单
    public void toSettingsWhiteName(){
        // Flips the current checked state of the white-list checkbox.
        mChecBoxName.setChecked(mChecBoxName.isChecked() ? false : true);
    }
}

/*
 * View half of the RFID collect screen: a ListView of scanned boxes through OutProductAdapter, a
 * receiver mobile field and a checkbox. The activity replaces the list with addDatas and reads it
 * as a comma-joined string with getBoxNos. It also mutates the list directly through getBoxNoList
 * and then calls refreshList. initWidget creates the list and adapter, so the list methods depend
 * on it having run.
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

/**
 * 使用rfid方式揽件
 */
public class CollectWithRfidView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_receiver_mobile)
    EditText mEtReceiverMobile;

    @BindView(R.id.chechbox_name)
    CheckBox mChecBoxName;

    private OutProductAdapter adapter;
    private ListView listView = null;
    /**
     * Holds DProduct items and is the same instance the adapter displays and the activity edits.
     * Any change must be followed by notifyDataSetChanged.
     */
    private List list = null;

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();
        adapter = new OutProductAdapter(getActivity(), R.layout.warehouse_product_item, list);
        // Found through the activity rather than bound like the fields above, so collect_listview
        // must be in the activity's layout.
        listView = (ListView) getActivity().findViewById(R.id.collect_listview);
        listView.setAdapter(adapter);
    }


    /**
     * Skips an item whose box number is already listed. For example, adding "B" to [A, B] changes
     * nothing, while adding "C" appends it and redraws.
     */
    public void addData(DProduct data) {
        String id = data.getBoxNo();
        boolean isRepeat = false;
        for (int i = 0; i < list.size(); i++) {
            DProduct item = (DProduct) list.get(i);
            if (id.equals(item.getBoxNo())) {
                isRepeat = true;
                break;
            }
        }

        if (!isRepeat) {
            list.add(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void addDatas(List<DProduct> datas) {
        // Unlike addData, this does not check for duplicates; the previous items are simply
        // replaced.
        list.clear();
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public List getBoxNoList() {
        return list;
    }

    /**
     * Worked example: boxes A, B and C give "A,B,C", with no trailing comma because the separator
     * is added only before a following item.
     */
    public String getBoxNos() {
        if (0 == list.size()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            DProduct data = (DProduct) list.get(i);
            sb.append(data.getBoxNo());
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
        return R.layout.activity_collect_with_rfid;
    }

    public boolean getWhiteNameState() {
        return mChecBoxName.isChecked();
    }

    @Override
    public void initWidget(Bundle state) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_rfid);
        initViews();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void toSettingsWhiteName() {
        // Flips the checkbox state, which getWhiteNameState then reports.
        mChecBoxName.setChecked(!mChecBoxName.isChecked());
    }
}

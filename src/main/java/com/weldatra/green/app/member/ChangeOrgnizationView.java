/*
 * Holds the keyword field and the organization list for the change-organization screen.
 * setupListView builds the adapter and the raw list that this view owns. addDatas and addData
 * change that list and notify the adapter, and a row tap reads the same list by position, so the
 * list and the adapter must stay in step. A tap puts the picked DOrgnization into the result
 * intent under the key "entity" and finishes the activity.
 */
package com.weldatra.green.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ChangeOrgnizationView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_keywords)
    EditText mEtKeywords;
    private static final int MEMBER_INFO_RESULT = 0x2711;
    private ListView listView = null;
    private OrgnizationAdapter adapter;
    private List list = null;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_change_orgnization;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_change_orgnization);

        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        // Every method here that changes list calls notifyDataSetChanged afterwards.
        list = new ArrayList();
        adapter = new OrgnizationAdapter(getActivity(), R.layout.adapter_item_change_orgnization, list);
        // The list view is found through the activity rather than through a binding like the
        // fields above.
        listView = (ListView) getActivity().findViewById(R.id.lv_change_orgnizations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DOrgnization mDynamicActionResultBean = (DOrgnization)list.get(position);

                Intent intent = new Intent();
                // The key "entity" and RESULT_OK are what MemberInfoActivity.onActivityResult
                // checks for.
                intent.putExtra("entity", mDynamicActionResultBean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Appends item unless an entry with the same id is already present. With ids [4, 9], adding id
     * 9 changes nothing and adding id 5 gives [4, 9, 5]. The scan is linear in the list size.
     */
    public void addData(DOrgnization item){
        long itemGuid = item.getId();
        Boolean isExistDate = false;
        for (int i = 0; i < list.size(); i++) {
            DOrgnization itemData = (DOrgnization) list.get(i);
            long curguid = itemData.getId();
            if(itemGuid == curguid ) {
                isExistDate = true;
                break;
            }
        }
        if (!isExistDate) {
            list.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole contents with data and drops any earlier results.
     */
    public void addDatas(List<DOrgnization> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public List getDataList(){
        return this.list;
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Returns the raw field text, which may be empty; the activity's onClick checks for that case.
     */
    public String getKeywords() {
        return mEtKeywords.getText().toString();
    }

}

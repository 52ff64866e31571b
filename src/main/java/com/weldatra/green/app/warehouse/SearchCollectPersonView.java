/*
 * Holds the mobile-number field and the result list for the collector search. The presenter reads
 * getMobile and pushes results through addDatas, which replaces the list contents. Tapping a row
 * opens CollectFromWareHouseActivity and passes the chosen AccountInfo under the "person" extra.
 */
package com.weldatra.green.app.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class SearchCollectPersonView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_collect_mobile)
    EditText mMobile;

    private AccountInfoAdapter adapter;
    private ListView listView = null;
    /**
     * Shared by reference with the adapter and null until initWidget has run.
     */
    private List list = null;


    public int getRootLayoutId() {
        return R.layout.activity_search_collect_person;
    }

    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_search_collect_person);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();

        adapter = new AccountInfoAdapter(getActivity(), R.layout.search_operator_item, list);

        listView = getActivity().findViewById(R.id.operator_listview);
        listView.setAdapter(adapter);


        // position indexes the same list the adapter draws, so the tapped row maps straight to its
        // AccountInfo.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent it = new Intent(getActivity(), CollectFromWareHouseActivity.class);
                // The key "person" must match what the receiving activity reads.
                it.putExtra("person", (AccountInfo)list.get(position));
                getActivity().startActivity(it);
            }
        });
    }

    /**
     * Clearing first keeps a new search from mixing with old results, and an empty result still
     * notifies so old rows vanish. datas must not be null.
     */
    public void addDatas(List<AccountInfo> datas){
        list.clear();
        if (datas.size() == 0){
            adapter.notifyDataSetChanged();
            return;
        }
        list.addAll(datas);

        adapter.notifyDataSetChanged();
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Returns the raw text, not trimmed.
     */
    public String getMobile() {
        return mMobile.getText().toString();
    }

}

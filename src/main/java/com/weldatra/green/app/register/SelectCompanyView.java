/*
 * Shows company search results in a ListView and returns the tapped company to the caller.
 * initWidget builds the list with a CompanyAdapter over a shared list, and addDatas replaces that
 * list's contents on each non-empty result. A tap puts the company under "entity" with RESULT_OK
 * and finishes the activity, which matches what RegisterActivity.onActivityResult reads.
 */
package com.weldatra.green.app.register;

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
import com.weldatra.green.entity.DCompany;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_company)
    EditText mEtCompany;


    private ListView listView = null;
    private CompanyAdapter adapter;
    /**
     * The same list object backs the adapter and the click lookup. It is cleared and refilled in
     * place and never replaced, so both keep seeing the same rows.
     */
    private List list = null;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    public void initWidget(Bundle rootView) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_company);
        initViews();
    }


    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList<DCompany>();
        adapter = new CompanyAdapter(getActivity(), R.layout.item_select_company, list);
        // The list view is looked up on the activity instead of being bound like the other fields.
        listView = (ListView) getActivity().findViewById(R.id.company_listview);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so it matches the tapped row.
                DCompany dCompany = (DCompany) list.get(position);

                Intent intent = new Intent();
                intent.putExtra("entity", dCompany);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    public void addDatas(List<DCompany> datas) {
        // An empty result keeps the previous rows instead of clearing them. Otherwise the old rows
        // are replaced: 5 rows followed by a 3-item result leave 3.
        if(datas.size() == 0) return;

        list.clear();
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public int getListSize() {
        return list.size();
    }

    public String getCompanyName() {
        return mEtCompany.getText().toString();
    }

}

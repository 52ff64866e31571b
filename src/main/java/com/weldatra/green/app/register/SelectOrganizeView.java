/*
 * Lays out the organization picker and keeps its rows in one list, which both the CompanyAdapter
 * and the tap handler read. A caller reads the typed keyword through getOrgnization, fetches
 * matches and hands them to addDatas, which replaces the rows. A tap then finishes the host
 * activity with that DOrganize as its result. initWidget must run before addDatas, because the
 * adapter is created there.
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
import com.weldatra.green.entity.DOrganize;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The organization picker: a keyword, a search button and the found organizations; a tapped row
 * goes back to RegisterActivity as the Serializable "entity".
 */
public class SelectOrganizeView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_orgnization)
    EditText mEtOrgnization;

    @BindView(R.id.orgnization_listview)
    ListView mListView;

    /**
     * The adapter and the click handler share this list, so a tapped position indexes straight
     * into it.
     */
    private final List<DOrganize> list = new ArrayList<>();
    private CompanyAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_organize;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_organize);
        adapter = new CompanyAdapter(getActivity(), R.layout.item_select_company, list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("entity", list.get(position));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    public String getOrgnization() {
        return mEtOrgnization.getText().toString().trim();
    }

    public void addDatas(List<DOrganize> datas) {
        // Clearing before adding makes each search replace the rows rather than add to them; an
        // empty datas empties the list.
        list.clear();
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }
}

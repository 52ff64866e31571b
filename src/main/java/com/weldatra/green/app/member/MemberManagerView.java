/*
 * Builds the member list UI. It sets a navigation bar with a back button and title, then wires a
 * ListView to a MemberAdapter that shares this class's backing list. Data comes in through
 * addDatas, which replaces the list, or addData, which appends unless the member id is already
 * there. Each change notifies the adapter. Tapping a row opens MemberInfoActivity with that row's
 * AccountInfo as the "person" extra. initWidget must run before any data method, because the list
 * and adapter are created there.
 */
package com.weldatra.green.app.member;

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

/**
 * 用户管理首页
 * <p>
 */

public class MemberManagerView extends ViewDelegate {

    private static final int MEMBER_INFO_RESULT = 10001;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_keywords)
    EditText mEtKeywords;
    private MemberAdapter adapter;

    private ListView listView = null;
    /**
     * Raw List shared with the adapter; items are cast to AccountInfo wherever they are read.
     */
    private List list = null;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_member_manager;
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_member_manager);
        initViews();
    }

    private void initViews() {
        setupListView();
    }


    private void setupListView() {
        list = new ArrayList();
        adapter = new MemberAdapter(getActivity(), R.layout.list_member_item, list);
        // The ListView is looked up through the activity, not bound through the annotated fields.
        listView = (ListView) getActivity().findViewById(R.id.member_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
                // The clicked position indexes the same list the adapter draws from, so it picks
                // the tapped member.
                intent.putExtra("person", (AccountInfo) list.get(position));
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Linear scan by memberId, for example with ids A and B already present: adding B is ignored,
     * while adding C appends and refreshes. The item's memberId must not be null, because equals
     * is called on it.
     */
    public void addData(AccountInfo item){
        String memberID=item.getMemberId();
        Boolean flag=false;
        for(int i=0;i<list.size();i++){
            if(memberID.equals(((AccountInfo)list.get(i)).getMemberId())){
                flag=true;
                break;
            }
        }
        if(!flag) {
            list.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    public void addDatas(List<AccountInfo> datas){
        // Clearing first makes this a full replace; a null argument would throw at addAll after
        // the list is already emptied.
        list.clear();
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller that edits it must call refreshList to update the rows.
     */
    public List getDataList() {
        return list;
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public int getListSize() {
        return list.size();
    }

    public String getKeywords() {
        // Returns the text exactly as typed, possibly empty.
        return mEtKeywords.getText().toString();
    }
}

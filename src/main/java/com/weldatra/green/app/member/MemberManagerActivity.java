/*
 * Member list screen that fetches members through MemberModel and shows them through
 * MemberManagerView. Both of these come from the MVPRouter annotation and are reached through the
 * inherited delegate fields. Every resume and every tap on the search button call loadNewData.
 * That method reads the keyword box, requests members, then replaces the whole list with the
 * returned page's items. A failure shows the error text in a toast.
 */
package com.weldatra.green.app.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 成员管理页
 * <p>
 */

@MVPRouter(modelDelegate = MemberModel.class, viewDelegate = MemberManagerView.class)
public class MemberManagerActivity extends ActivityPresenterDelegate<MemberModel, MemberManagerView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the search button is registered, so onClick can reload without checking which view
        // was tapped.
        mViewDelegate.setOnClickListener(this, R.id.btn_search);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the foreground, including
        // after a member screen opened from a row is closed.
        loadNewData();
    }


    private void loadNewData() {
        // TextUtils.isEmpty treats null as empty, so a null or empty box both send "" as keywords.
        String keywords = TextUtils.isEmpty(mViewDelegate.getKeywords()) ? "" : mViewDelegate.getKeywords();

        mModelDelegate.reqMembers(MemberManagerActivity.this, keywords, new OnResultListener<PagesBean<AccountInfo>>() {
            @Override
            public void onResult(PagesBean<AccountInfo> accountInfoPagesBean) {
                // addDatas clears the list before adding these items, so only this page's items
                // stay on screen.
                mViewDelegate.addDatas(accountInfoPagesBean.items);
            }


            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(MemberManagerActivity.this, error);
            }
        });
    }


    @Override
    public void onClick(View v) {
        loadNewData();
    }
}

/*
 * Presenter for finding the person who returns goods. A tap on the search button hides the
 * keyboard, checks that a mobile number was typed, and asks WarehouseModel for matching accounts.
 * Results go to the view, which replaces its list; failures and an empty number are shown as
 * bottom toasts. onCreate only registers the click listener, so the list starts empty until a
 * search returns.
 */
package com.weldatra.green.app.warehouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SearchReturnPersonView.class)
public class SearchReturnPersonActivity extends ActivityPresenterDelegate<WarehouseModel, SearchReturnPersonView> implements View.OnClickListener {

    private void initDatas(){
        List list = new ArrayList();
        for (int i = 0; i < 30; i++) {
            AccountInfo p = new AccountInfo();
            p.setName("张三");
            p.setMobile("13600000000");
            list.add(p);
        }
        mViewDelegate.addDatas(list);
    }

    private void initListener() {
        // Routes clicks on the search button to onClick.
        mViewDelegate.setOnClickListener(this, R.id.btn_search);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void searchOperator() {
        // Searches with the field's current text. On success the page's items replace the shown
        // list, and an empty page clears it.
        mModelDelegate.reqSearchMembers(this, mViewDelegate.getMobile(), new OnResultListener<PagesBean<AccountInfo>>() {
            @Override
            public void onResult(PagesBean<AccountInfo> resultData) {
                mViewDelegate.addDatas(resultData.items);
            }

            @Override
            public void onFailed(String message) {
                // The failure message is shown to the user unchanged.
                ToastUtils.showCommonToastFromBottom(SearchReturnPersonActivity.this, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the search button is ignored.
        switch (v.getId()){
            case R.id.btn_search:
                // The keyboard is hidden before validation, so it closes even when the number is
                // missing.
                KeyboardUtils.hideKeyboard(this);

                // Empty text stops the search with a toast asking for the returner's mobile
                // number. Text of only spaces is not empty and is still sent.
                if(TextUtils.isEmpty(mViewDelegate.getMobile())){
                    ToastUtils.showCommonToastFromBottom(this , "请先录入归还人手机号");
                    break;
                }
                searchOperator();
                break;
            default:
                break;
        }
    }
}

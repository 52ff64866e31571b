/*
 * Lets the user search the organizations of the logged-in account's company by keyword and shows
 * the matches in the list held by ChangeOrgnizationView. onCreate wires the search button and runs
 * one search straight away with whatever the keyword field holds. Each later search replaces the
 * list contents through addDatas. Picking a row is handled in the view, which hands the chosen
 * organization back to the calling screen as an activity result.
 */
package com.weldatra.green.app.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = MemberModel.class, viewDelegate = ChangeOrgnizationView.class)
public class ChangeOrgnizationActivity extends ActivityPresenterDelegate<MemberModel,ChangeOrgnizationView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only btn_search is routed to onClick, so onClick does not need to check the view id.
        mViewDelegate.setOnClickListener(this,R.id.btn_search);
        loadNewData();
    }

    @Override
    public void onClick(View v) {
        // Empty keywords block a button search, but the first load in onCreate runs without this
        // check.
        if(TextUtils.isEmpty(mViewDelegate.getKeywords())){
            ToastUtils.showCommonToastFromBottom(this,"请输入你要搜索的组织名称");
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        loadNewData();
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }

    private void loadNewData(){
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        // The company id comes from the cached account, so an account must already be cached when
        // this screen opens.
        mModelDelegate.reqSearchMyOrgnization(this, accountInfo.getCompanyId(),
                mViewDelegate.getKeywords(), new OnResultListener<PagesBean<DOrgnization>>() {
                    @Override
                    public void onResult(PagesBean<DOrgnization> result) {
                        // result.items replaces the current list contents instead of being
                        // appended to them.
                        mViewDelegate.addDatas(result.items);
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        ToastUtils.showCommonToastFromBottom(ChangeOrgnizationActivity.this, errorMessage);
                    }
                });
    }
}

/*
 * Company picker. The search button sends the typed keyword to RegisterModel.reqGetCompanys, and
 * the items of the returned page go to SelectCompanyView.addDatas. Picking an item is handled in
 * the view, which returns the company to RegisterActivity.
 */
package com.weldatra.green.app.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.DCompany;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = RegisterModel.class, viewDelegate = SelectCompanyView.class)
public class SelectCompanyActivity extends ActivityPresenterDelegate<RegisterModel, SelectCompanyView>
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_search);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                loadNewData();
                break;
        }
    }

    /**
     * An empty keyword stops here with a toast, so no request is sent with a blank keyword.
     */
    private void loadNewData() {
        if (TextUtils.isEmpty(mViewDelegate.getCompanyName())) {
            ToastUtils.showCommonToastFromBottom(this, "请输入你要搜索的公司名称");
            return;
        }

        // The keyword is read again for the request. A failure shows the server message and keeps
        // the current list.
        mModelDelegate.reqGetCompanys(this, mViewDelegate.getCompanyName(), new OnResultListener<PagesBean<DCompany>>() {
            @Override
            public void onResult(PagesBean<DCompany> companyPagesBean) {
                handleCompanies(companyPagesBean);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(SelectCompanyActivity.this, errMsg);
            }
        });
    }

    private void handleCompanies(PagesBean<DCompany> companyPagesBean) {
        // Only the page's items are used.
        mViewDelegate.addDatas(companyPagesBean.items);
    }
}

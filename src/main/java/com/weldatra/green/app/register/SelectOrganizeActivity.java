/*
 * Organization picker for one company. The company id comes from the "companyId" string extra, and
 * each search sends it with the typed keyword to RegisterModel.reqGetOrganizations. The items of
 * each result go to SelectOrganizeView.addDatas, and picking an entry is left to the view. A
 * search runs when the button is pressed, and also in onStart when a keyword is already typed.
 */
package com.weldatra.green.app.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.DOrganize;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = RegisterModel.class, viewDelegate = SelectOrganizeView.class)
public class SelectOrganizeActivity extends ActivityPresenterDelegate<RegisterModel, SelectOrganizeView>
        implements View.OnClickListener {

    /**
     * Set in onStart rather than onCreate, so it is filled before either search path runs. It is
     * null if the extra is absent.
     */
    private String companyId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // RegisterActivity puts the id as a string, for example "246".
        companyId = getIntent().getStringExtra("companyId");
        // This runs on every onStart, including a return from another screen; with no keyword yet
        // there is nothing to search.
        if (!TextUtils.isEmpty(mViewDelegate.getOrgnization())) {
            loadNewData();
        }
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

    private void loadNewData() {
        // The same empty-keyword guard as in the company picker. onStart checks the keyword first,
        // so this toast does not appear when the screen opens.
        if (TextUtils.isEmpty(mViewDelegate.getOrgnization())) {
            ToastUtils.showCommonToastFromBottom(this, "请输入你要搜索的组织名称");
            return;
        }

        // companyId is sent as received from the intent, together with the current keyword. A
        // failure shows the server message and leaves the list as it was.
        mModelDelegate.reqGetOrganizations(this, companyId,mViewDelegate.getOrgnization(), new OnResultListener<PagesBean<DOrganize>>() {
            @Override
            public void onResult(PagesBean<DOrganize> organizePagesBean) {
                handleOrganizations(organizePagesBean);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(SelectOrganizeActivity.this, errMsg);
            }
        });

    }

    private void handleOrganizations(final PagesBean<DOrganize> organizePagesBean) {
        mViewDelegate.addDatas(organizePagesBean.items);
    }
}

/*
 * Lists organizations page by page and opens OrgDetailActivity for viewing or adding one.
 * loadNewData requests the page held in page and, on success, hands the rows to OrganizationView
 * with the hasNextPage flag and the refresh flag, then advances page; a failure leaves page
 * unchanged, so the same page is asked for again. lockCompany sends a lock request for one row and
 * updates that row in the view on success.
 */
package com.weldatra.green.app.orgnization;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.List;

@MVPRouter(modelDelegate = OrganizationModel.class, viewDelegate = OrganizationView.class)
public class OrganizationActivity extends ActivityPresenterDelegate<OrganizationModel, OrganizationView> implements View.OnClickListener {
    /**
     * Next page to request, starting at 1; only a successful reply moves it forward and onFresh
     * puts it back to 1.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNewData(false);
        mViewDelegate.setOnClickListener(this, R.id.tv_add_group);
    }

    private void loadNewData(final boolean isFresh) {
        mModelDelegate.reqOrganizationList(this, page + "", pageSize + "", new OnResultListener<PagesBean<DOrgnization>>() {
            @Override
            public void onResult(PagesBean<DOrgnization> bean) {
                Log.d("organizationList", "result=" + bean);
                // isFresh is passed through so the view knows whether these rows came from onFresh
                // or from loading more.
                setViewDataList(bean.getItems(), bean.hasNextPage, isFresh);
                // Incremented after the rows are handed over: once pages 1 and 2 succeed, page is
                // 3 and the next loadMore asks for page 3.
                page ++;
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(OrganizationActivity.this, msg);
                mViewDelegate.loadFailed(isFresh);
            }
        });
    }

    private void setViewDataList(List<DOrgnization> result, boolean hasNext, boolean isFresh) {
        mViewDelegate.addDatas(result, hasNext, isFresh);
    }

    public void onFresh() {
        // Resetting page before the request makes a refresh start again from the first page.
        page = 1;
        loadNewData(true);
    }

    public void loadMore() {
        loadNewData(false);
    }

    public void lockCompany(String organId, final String type, String isLocked, final int position) {
        mModelDelegate.reqOrganizationLock(this, organId, type, isLocked, new OnResultListener<String>() {
            @Override
            public void onResult(String msg) {
                // A "PACKAGE" request keeps the row and changes its batch display; any other type
                // removes the row at position.
                if (type.equals("PACKAGE")) {
                    mViewDelegate.changeBatch(position);
                } else {
                    mViewDelegate.deletePosition(position);
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(OrganizationActivity.this, msg);
            }
        });
    }

    public void goOrganization(DOrgnization organ) {
        Intent intent = new Intent(this, OrgDetailActivity.class);
        if (organ != null) {
            Bundle bundle = new Bundle();
            // The passed item carries the manager's details in the chargePerson fields while
            // OrgDetailView reads the mng fields, so they are copied across first; this modifies
            // the passed object itself.
            organ.setMngIdCard(organ.getChargePersonCardId());
            organ.setMngMobile(organ.getChargePersonPhone());
            organ.setMngName(organ.getChargePerson());
            bundle.putSerializable("orgDetail", organ);
            intent.putExtras(bundle);
            // The same bundle is also nested under "orgBundle", the key OrgDetailActivity reads; a
            // null organ sends no bundle, so the detail screen starts with an empty record for
            // adding.
            intent.putExtra("orgBundle", bundle);
        }
        Go.startActivity(this, intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_group) {
            goOrganization(null);
        }
    }
}

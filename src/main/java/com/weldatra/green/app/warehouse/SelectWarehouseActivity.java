/*
 * Fetches the warehouses of the cached account's company each time the screen starts and hands
 * them to SelectWarehouseView. If the company has none, it shows a toast instead. The company id
 * is read from CacheDataManager, so account info must be cached before this screen opens.
 */
package com.weldatra.green.app.warehouse;

import android.os.Bundle;

import com.weldatra.green.entity.DWarehouse;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SelectWarehouseView.class)
public class SelectWarehouseActivity extends ActivityPresenterDelegate<WarehouseModel, SelectWarehouseView>{
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Loading in onStart rather than onCreate means each return to this screen fetches the list
     * again.
     */
    protected void onStart() {
        super.onStart();
        loadNewData();
    }


    private void loadNewData() {
        String companyId = CacheDataManager.getInstance().getAccountInfo().getCompanyId();
        mModelDelegate.reqMyWarehouses(this, companyId, new OnResultListener<PagesBean<DWarehouse>>() {
            @Override
            public void onResult(PagesBean<DWarehouse> resultData) {
                // With zero items the view is not updated, so it keeps whatever it already showed,
                // and a toast asks the user to create a warehouse first.
                if(resultData.items.size()>0) {
                    mViewDelegate.addDatas(resultData.items);
                } else {
                    ToastUtils.showCommonToastFromBottom(SelectWarehouseActivity.this, "你还没有创建仓库，请先创建仓库");
                }
            }

            @Override
            public void onFailed(String message) {
                // The failure message is shown unchanged, and the view keeps its current data.
                ToastUtils.showCommonToastFromBottom(SelectWarehouseActivity.this, message);
            }
        });

    }
}

/*
 * Loads organization statistics and lets the user open the owner's product details. onCreate wires
 * the rl_product_info click and starts the StatisticsModel request. On success the result is kept
 * in orgnization and its items are pushed to StatisticsView; on failure the error message is shown
 * as a toast. orgnization is the only state shared between the callback and the click handler, so
 * a tap before a successful load does nothing.
 */
package com.weldatra.green.app.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 统计
 */
@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsView.class)
public class StatisticsActivity
        extends ActivityPresenterDelegate<StatisticsModel, StatisticsView>
        implements View.OnClickListener {

    /**
     * Stays null if the request fails, in which case the product-info tap is ignored.
     */
    private DOrgnization orgnization;

    private void loadNewData() {
        mModelDelegate.reqStatisticsInofOfOrgnization(this, new OnResultListener<DOrgnization>() {
            @Override
            public void onResult(DOrgnization result) {
                onOrgnizationLoaded(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(StatisticsActivity.this, errorMsg);
            }

            // Helper on the anonymous listener, called only from onResult. It writes the outer
            // field first so that setViewDatas reads the new result.
            public void onOrgnizationLoaded(DOrgnization result) {
                orgnization = result;
                setViewDatas();
            }
        });
    }

    private void setViewDatas() {
        // A null result, a null item list or an empty list leaves the view untouched, including
        // the count.
        if (orgnization != null && orgnization.getItems() != null && orgnization.getItems().size() > 0) {
            mViewDelegate.addDatas(orgnization.getItems());
            // The count is the size of the returned list, so three items show "3".
            mViewDelegate.setOrgnizationNum("" + orgnization.getItems().size());
        }
    }

    private void viewsProductInfo() {
        if (orgnization == null) return;
        if (orgnization.getOwner() == null) return;

        DOrgnization entity = orgnization.getOwner();

        Intent intent = new Intent(StatisticsActivity.this, StatisticsProductInfoActivity.class);
        // StatisticsProductInfoActivity reads this back with getSerializableExtra("entity").
        intent.putExtra("entity", entity);
        Go.startActivity(StatisticsActivity.this, intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_product_info) {
            viewsProductInfo();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.rl_product_info);//商品拆盒数信息
        loadNewData();
    }
}

/*
 * Loads open-box statistics and lists the returned organizations in StatisticsOpenBoxView.
 * onCreate wires the rl_open_box_info click and sends the request. A success stores the result in
 * orgnization and passes its items to the view; a failure shows the message as a toast. Tapping
 * rl_open_box_info opens StatisticsOpenBoxInfoActivity for the owner organization, but only after
 * a successful load that returned an owner.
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
 * 统计开盒
 */
@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsOpenBoxView.class)
public class StatisticsOpenBoxActivity
        extends ActivityPresenterDelegate<StatisticsModel, StatisticsOpenBoxView>
        implements View.OnClickListener {

    /**
     * Null until a successful response. The click handler checks it, so it is the only link
     * between loading and navigation.
     */
    private DOrgnization orgnization;

    private void loadNewData() {
        mModelDelegate.reqStatisticsOpenBoxInfo(this, new OnResultListener<DOrgnization>() {
            @Override
            public void onResult(DOrgnization result) {
                onOrgnizationLoaded(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(StatisticsOpenBoxActivity.this, errorMsg);
            }

            public void onOrgnizationLoaded(DOrgnization result) {
                orgnization = result;
                setViewDatas();
            }
        });
    }

    private void setViewDatas() {
        // A null result, a null item list or an empty list leaves the list and count untouched.
        if (orgnization != null && orgnization.getItems() != null && orgnization.getItems().size() > 0) {
            mViewDelegate.addDatas(orgnization.getItems());
            // The count is the size of the response, not of the rows shown. addDatas skips ids
            // already present, so if two of three returned ids are already listed, one row is
            // added yet the text reads "3".
            mViewDelegate.setOrgnizationNum("" + orgnization.getItems().size());
        }
    }

    private void viewsProductInfo() {
        // These checks cover taps made before a successful load and responses without an owner.
        if (orgnization == null) return;
        if (orgnization.getOwner() == null) return;

        Intent intent = new Intent(StatisticsOpenBoxActivity.this, StatisticsOpenBoxInfoActivity.class);
        intent.putExtra("entity", orgnization.getOwner());
        Go.startActivity(StatisticsOpenBoxActivity.this, intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_open_box_info) {
            viewsProductInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.rl_open_box_info);//开盒信息
        loadNewData();
    }
}

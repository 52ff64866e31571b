/*
 * Shows open-box details for one organization passed in as the "entity" extra. That extra comes
 * either from StatisticsOpenBoxActivity for the owner or from a row tap in StatisticsOpenBoxView.
 * onCreate reads it, then fills the two counts and the child product list.
 */
package com.weldatra.green.app.statistics;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.entity.DOrgnization;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsOpenBoxInfoView.class)
public class StatisticsOpenBoxInfoActivity
        extends ActivityPresenterDelegate<StatisticsModel, StatisticsOpenBoxInfoView>
        implements View.OnClickListener {

    private DOrgnization entity = null;

    private void setViewDatas() {
        mViewDelegate.setOpenBoxNum(entity.getTotalAmount() + "");
        mViewDelegate.setAllOpenBoxNum(entity.getAllAmount() + "");
        // Needs a non-null entity with a non-null child list; an empty list adds no rows.
        if (entity.getChild().size() > 0) {
            mViewDelegate.addDatas(entity.getChild());
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = (DOrgnization) getIntent().getSerializableExtra("entity");
        setViewDatas();
    }
}

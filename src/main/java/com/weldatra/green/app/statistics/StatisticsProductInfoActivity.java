/*
 * Shows product totals for one organization received as the "entity" extra from
 * StatisticsActivity. onCreate reads it and passes four numbers, converted to strings, plus any
 * child items to StatisticsProductInfoView.
 */
package com.weldatra.green.app.statistics;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.entity.DOrgnization;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsProductInfoView.class)
public class StatisticsProductInfoActivity
        extends ActivityPresenterDelegate<StatisticsModel, StatisticsProductInfoView>
        implements View.OnClickListener {

    private DOrgnization entity=null;

    private void setViewDatas() {
        mViewDelegate.setAllSotenNum(entity.getAllTotalNum()+"");
        mViewDelegate.setAllRemainSotenNum(entity.getAllAvailableNum()+"");
        mViewDelegate.setSotenNum(entity.getNetTotalNum()+"");
        mViewDelegate.setRmianSotenNum(entity.getNetAvailableNum()+"");
        // Needs a non-null entity and child list; an empty list adds nothing.
        if(entity.getChild().size()>0){
            mViewDelegate.addDatas(entity.getChild());
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setViewDatas, which dereferences entity without a null check.
        entity = (DOrgnization) getIntent().getSerializableExtra("entity");
        setViewDatas();
    }
}

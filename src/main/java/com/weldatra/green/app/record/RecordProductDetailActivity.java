/*
 * Opens the product detail page for one record: onCreate takes a DRecord from the launching intent
 * and hands its product ID list to the view's list.
 */
package com.weldatra.green.app.record;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.entity.DRecord;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = RecordProductDetailView.class)
public class RecordProductDetailActivity extends ActivityPresenterDelegate<RecordModel, RecordProductDetailView> implements View.OnClickListener {
    private DRecord recordInfo = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a DRecord under the key "entity"; setViewDatas calls
        // getProductIds on it directly.
        recordInfo = (DRecord) getIntent().getSerializableExtra("entity");
        setViewDatas();
    }

    private void setViewDatas(){
       mViewDelegate.addDatas(recordInfo.getProductIds());
    }
    @Override
    public void onClick(View v) {
    }

}

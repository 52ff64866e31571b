/*
 * Shows the list of stations passed in under the intent extra "StationList" and returns the
 * position of the tapped row to the launching screen as an activity result. Paging and
 * pull-to-refresh are switched off, so the refresh and load-more callbacks have nothing to do.
 */
package com.weldatra.green.app.netstation;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.green.entity.NetStation;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;

@MVPRouter(modelDelegate = NetStationModel.class, viewDelegate = NetStationView.class)
public class NetStationActivity extends RVActivityPresenterDelegate<NetStationModel, NetStationView, NetStation> {

    private ArrayList<NetStation> mStationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes only from the launching intent, not from a request, so the screen shows
        // exactly what the caller sent.
        mStationList = getIntent().getParcelableArrayListExtra("StationList");

        //该页面不需要上下啦加载
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();

        RV_ClearAllDataAndAddDataList(mStationList);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(NetStation data, int position) {
        Intent intent = new Intent();
        // Only the index goes back, not the station, so the caller has to look it up in the list
        // it passed in.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRecyclerViewItemLongClick(NetStation data, int position) {

    }
}

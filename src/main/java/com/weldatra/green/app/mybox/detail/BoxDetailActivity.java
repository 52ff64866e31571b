/*
 * Shows a RecyclerView list of Box items, with its model and view classes named in the MVPRouter
 * annotation. On creation it puts ten default-constructed Box objects into the list through the
 * base class. The refresh, load-more, click and long-click callbacks have empty bodies, so they
 * take no action.
 */
package com.weldatra.green.app.mybox.detail;

import android.os.Bundle;

import com.weldatra.green.entity.Box;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = BoxDetailModel.class, viewDelegate = BoxDetailView.class)
public class BoxDetailActivity extends RVActivityPresenterDelegate<BoxDetailModel, BoxDetailView, Box> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Box> boxes = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            boxes.add(new Box());

        }
        RV_AddDataList(boxes);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRecyclerViewItemClick(Box item, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(Box item, int position) {

    }
}

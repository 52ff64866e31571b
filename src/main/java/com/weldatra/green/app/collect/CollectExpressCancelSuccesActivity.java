/*
 * Shows the screen confirming a cancelled pickup. The MVPRouter annotation pairs it with
 * CollectExpressCancelSuccessModel and CollectExpressCancelSuccessView, and the order received in
 * the launching intent is passed to the view.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;

import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 类：寄件取消成功
 */
@MVPRouter(modelDelegate = CollectExpressCancelSuccessModel.class, viewDelegate = CollectExpressCancelSuccessView.class)
public class CollectExpressCancelSuccesActivity extends ActivityPresenterDelegate<CollectExpressCancelSuccessModel, CollectExpressCancelSuccessView> {

    private CollectOrderInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order arrives as a Serializable under the key order_info. If it is missing,
        // refreshView is never called and the view keeps its layout defaults.
        orderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
        if (orderInfo != null) {
            mViewDelegate.refreshView(orderInfo);
        }
    }

}

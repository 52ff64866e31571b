/*
 * Binds DepositPayResultView and DepositPayResultModel through MVPRouter; the activity adds no
 * behaviour of its own.
 */
package com.weldatra.green.app.guide.result;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(viewDelegate = DepositPayResultView.class, modelDelegate = DepositPayResultModel.class)
public class DepositPayResultActivity extends ActivityPresenterDelegate<DepositPayResultModel, DepositPayResultView> {
}

package com.weldatra.green.app.pay;

import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * Presenter for the pay-account info screen; the MVPRouter annotation names PayAccountInfoModel
 * and PayAccountInfoView as its model and view delegates.
 */
@MVPRouter(modelDelegate = PayAccountInfoModel.class, viewDelegate = PayAccountInfoView.class)
public class PayAccountInfoActivity extends ActivityPresenterDelegate<PayAccountInfoModel, PayAccountInfoView> implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

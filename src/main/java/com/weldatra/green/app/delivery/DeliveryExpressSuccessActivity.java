/*
 * Shows the confirmation screen after an express delivery and wires its single button to close the
 * activity. The MVPRouter annotation pairs this activity with its empty model and its view.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = DeliveryExpressSuccessModel.class, viewDelegate = DeliveryExpressSuccessView.class)
public class DeliveryExpressSuccessActivity
        extends ActivityPresenterDelegate<DeliveryExpressSuccessModel, DeliveryExpressSuccessView> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only the success button is registered, and any other id falls through without effect.
        switch (v.getId()) {
            case R.id.delivery_express_success_btn:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The button listener is registered after super.onCreate.
        mViewDelegate.setOnClickListener(this, R.id.delivery_express_success_btn);
    }

}

/*
 * Lets the user choose how to deliver. onCreate wires two buttons to this activity, and onClick
 * opens DeliveryActivity for barcode scanning or DeliveryWithRfidActivity for RFID. The MVPRouter
 * annotation names DeliveryModel and WillDeliveryView as its model and view delegates.
 */
package com.weldatra.green.app.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = DeliveryModel.class, viewDelegate = WillDeliveryView.class)
public class WillDeliveryActivity extends ActivityPresenterDelegate<DeliveryModel, WillDeliveryView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.btn_bar_code);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);

    }


    @Override
    public void onClick(View v) {
        // Clicks on any view other than these two buttons match no case and do nothing.
        switch (v.getId()) {
            case R.id.btn_bar_code: //扫码
                toDeliveryWithBarCode();
                break;
            case R.id.btn_rfid: //RFID
                toDeliveryWithRFID();
                break;

        }
    }

    /**
     * 去扫码交付
     */
    private void toDeliveryWithBarCode() {
        // Opens the new screen on top; this one stays in the back stack because finish is not
        // called.
        startActivity(new Intent(this, DeliveryActivity.class));

    }


    /**
     * 去RFID交付
     */
    private void toDeliveryWithRFID() {
        startActivity(new Intent(this, DeliveryWithRfidActivity.class));

    }


}

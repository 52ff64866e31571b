/*
 * Screen for choosing how to receive goods: one button opens CollectActivity for barcode
 * receiving, the other opens CollectWithRfidActivity for RFID receiving.
 */
package com.weldatra.green.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CollectModel.class, viewDelegate = WillCollectView.class)
public class WillCollectActivity extends ActivityPresenterDelegate<CollectModel, WillCollectView> implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Only the two ids registered in onCreate reach this switch; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_rfid: // RFID收货
                toColloectWithRFID();
                break;
            case R.id.btn_bar_code:  //条码收货
                toColloectWithBarCode();
                break;
            default:
        }
    }

    private void toColloectWithBarCode() {
        Intent intent = new Intent(WillCollectActivity.this, CollectActivity.class);
        startActivity(intent);
    }

    private void toColloectWithRFID() {
        Intent intent = new Intent(WillCollectActivity.this, CollectWithRfidActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate has run.
        mViewDelegate.setOnClickListener(this, R.id.btn_bar_code);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);
    }
}

/*
 * Lets the user choose how goods enter the warehouse. The bar-code button opens
 * InWareHouseActivity and the RFID button opens InWarehouseWithRfidActivity. Both buttons are
 * wired in onCreate, and onClick dispatches on the view id.
 */
package com.weldatra.green.app.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SelectInWareHouseView.class)
public class SelectInWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, SelectInWareHouseView> implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.btn_bar_code);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);


    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.btn_bar_code:
                toScanBarCode();
                break;
            case R.id.btn_rfid:
                toScanWithRFID();
                break;
            default:
                break;
        }
    }


    private void toScanBarCode() {
        // No extras are passed, and this screen is not finished, so Back returns to the choice.
        Intent intent = new Intent(this, InWareHouseActivity.class);
        startActivity(intent);
    }

    private void toScanWithRFID() {
        Intent intent = new Intent(this, InWarehouseWithRfidActivity.class);
        startActivity(intent);
    }
}

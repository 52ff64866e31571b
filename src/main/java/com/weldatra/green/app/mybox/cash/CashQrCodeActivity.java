/*
 * Opens the QR code page: reads the CashResult passed in the intent and hands it straight to the
 * view for display.
 */
package com.weldatra.green.app.mybox.cash;

import android.os.Bundle;

import com.weldatra.green.entity.CashResult;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(viewDelegate = CashQrCodeView.class, modelDelegate = CashQrCodeModel.class)
public class CashQrCodeActivity extends ActivityPresenterDelegate<CashQrCodeModel, CashQrCodeView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under the key orderQr; the sender must put a Serializable CashResult there.
        CashResult cashResult = (CashResult) getIntent().getSerializableExtra("orderQr");
        mViewDelegate.refreshView(cashResult);
    }
}

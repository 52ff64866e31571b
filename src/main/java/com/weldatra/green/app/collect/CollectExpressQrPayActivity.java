/*
 * Shows the fee breakdown for a collect-express order together with a QR code for paying it.
 * onCreate reads the order, the numeric pay type and the product from the intent, fills the fee
 * text from the product, and requests the QR data at once. A successful reply is passed to the
 * view, which encodes it into a bitmap; a failure is shown as a toast. Bluetooth callbacks and
 * clicks are ignored.
 */
package com.weldatra.green.app.collect;

import android.os.Bundle;
import android.view.View;

import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.PayQrInfo;
import com.weldatra.green.entity.Product;
import com.weldatra.green.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CollectExpressQrPayModel.class, viewDelegate = CollectExpressQrPayView.class)
public class CollectExpressQrPayActivity extends ActivityPresenterBleDelegate<CollectExpressQrPayModel, CollectExpressQrPayView> implements View.OnClickListener {

    private CollectOrderInfo orderInfo;
    /**
     * Read with a default of -1, so when the pay_type extra is missing the string -1 is sent to
     * the server.
     */
    private int mPayType;
    private Product mProduct;
    @Override
    protected void onBleConnectSuccessed() {

    }

    @Override
    protected void onBleConnectFailed() {

    }

    @Override
    protected void onBleDisconnected() {

    }

    @Override
    protected void onBleMonitor(String macAdress, MonitorState state) {

    }

    @Override
    protected void onBleOpenSuccessed(OpenState state) {

    }

    @Override
    protected void onBleOpenFailed(OpenState state) {

    }

    @Override
    protected void onBleLockUnresponsive(OpenState state) {

    }

    @Override
    protected void onRefreshView() {
        // A refresh only makes the content visible again; the QR code and fees are not reloaded.
        mViewDelegate.onChangeToConnectStatus(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = (CollectOrderInfo)getIntent().getSerializableExtra("order_info");
        mPayType = getIntent().getIntExtra("pay_type", -1);
        mProduct = getIntent().getParcelableExtra("product");
        mViewDelegate.refreshView(mProduct);
        getBoxTransferQr();
    }



    /**
     * Runs once per onCreate; nothing repeats the request after a failure.
     */
    private void getBoxTransferQr() {
        mModelDelegate.reqGetPayQR(this, String.valueOf(orderInfo.getOrderId()), String.valueOf(mPayType), new OnResultListener<PayQrInfo>() {
            @Override
            public void onResult(PayQrInfo data) {
                showPayQr((PayQrInfo) data);
            }

            @Override
            public void onFailed(String e) {
                ToastUtils.showCommonToastFromBottom(CollectExpressQrPayActivity.this, e);
            }

            private void showPayQr(PayQrInfo qrCodeInfo) {
                // Skips the update if the view delegate is gone by the time the reply arrives.
                if (mViewDelegate != null) {
                    mViewDelegate.setPageData(qrCodeInfo);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }
}

/*
 * Screen that pays for a collection order with the account's coins. Payment is authorised by
 * fingerprint or, as a fallback, by a long press on the fingerprint area. onCreate reads the order
 * from the intent, shows the matching prompt through the view, starts fingerprint authentication
 * when the device supports it, and shows the order's coin count. Either a fingerprint match or the
 * long press calls toPayMoonCoin, which sends the payment through the model. On success it sets
 * isPaySuccess and replaces this screen with the success screen. The lock connection callbacks
 * inherited from the base presenter are left empty.
 */
package com.weldatra.green.app.collect;

import android.annotation.TargetApi;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;

import com.weldatra.basics.utils.FingerprintHelper;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.Product;
import com.weldatra.green.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.route.MVPRouter;

/**
 * @tips 月币--揽件
 */
@MVPRouter(modelDelegate = CollectExpressMoonIconModel.class, viewDelegate = CollectExpressMoonIconView.class)
public class CollectExpressMoonIconActivity extends ActivityPresenterBleDelegate<CollectExpressMoonIconModel, CollectExpressMoonIconView> implements View.OnLongClickListener {

    /**
     * Read from the order_info extra in onCreate. Its id and coin count feed both the price label
     * and the payment request, and the whole object is forwarded to the success screen.
     */
    private CollectOrderInfo orderInfo;
    private Product mProduct;
    private FingerprintHelper fingerprintHelper;
    /**
     * Set only when fingerprint is supported and stays null otherwise, which is why onDestroy
     * checks it before cancelling.
     */
    private CancellationSignal cancellationSignal;
    private CollectExpressMoonIconActivity.FingerprintCallback callBack;
    /**
     * Becomes true only in the payment success callback. It stops the long press from paying again
     * and lets a later fingerprint success cancel the signal.
     */
    private boolean isPaySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
        mProduct = getIntent().getParcelableExtra("product");
        // The fingerprint API exists from API 23, so older devices go straight to the long-press
        // prompt with this activity as the listener.
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintHelper = new FingerprintHelper(this);
            if (fingerprintHelper.isSupportFingerprint()) {
                mViewDelegate.isSupportFingerprint(true, null);
                callBack = new FingerprintCallback();
                cancellationSignal =  fingerprintHelper.getCancellationSignal();
                fingerprintHelper.authenticate(callBack, null);
            } else {
                mViewDelegate.isSupportFingerprint(false, this);
            }
        } else {
            mViewDelegate.isSupportFingerprint(false, this);
        }
        // Requires the order_info extra, because a missing order makes getCoins throw here.
        mViewDelegate.updatePrice(String.valueOf(orderInfo.getCoins()));
    }

    @Override
    protected void onDestroy() {
        // Cancel a still-pending authentication so the sensor is not left listening after the
        // screen is gone.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private class FingerprintCallback extends FingerprintManager.AuthenticationCallback {


        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // 7: too many attempts, fall back to long-press payment
            if (errorCode==7){
                mViewDelegate.showTips("尝试次数过多，请在指纹处长按,进行代付",CollectExpressMoonIconActivity.this);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (isPaySuccess && !cancellationSignal.isCanceled()){
                cancellationSignal.cancel();
            }
            ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, "认证成功");
            toPayMoonCoin();
        }

        @Override
        public void onAuthenticationFailed() {
            ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this,"认证失败，请重试");
            // Start authentication again with the same callback so the user can retry without
            // leaving the screen.
            fingerprintHelper.authenticate(callBack, null);

        }
    }


    @Override
    public boolean onLongClick(View v) {
        if (!isPaySuccess){
            ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, "认证成功");
            toPayMoonCoin();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    protected void onBleConnectFailed() {}

    @Override
    protected void onBleConnectSuccessed() {}

    @Override
    protected void onBleDisconnected() {}

    @Override
    protected void onBleOpenFailed(OpenState openState) {}

    @Override
    protected void onBleMonitor(String type, MonitorState state) {}

    @Override
    protected void onBleOpenSuccessed(OpenState openState) {}

    @Override
    protected void onBleLockUnresponsive(OpenState openState) {}

    @Override
    protected void onRefreshView() {
        mViewDelegate.onChangeToConnectStatus(true);
    }
    public void toPayMoonCoin(){
        // The order id and coin count are sent as strings, and the listener below runs once the
        // model's request finishes.
        mModelDelegate.reqCollectPayMoonCoin(this, String.valueOf(orderInfo.getOrderId()), String.valueOf(orderInfo.getCoins()), new OnResultListener() {
            @Override
            public void onResult(Object object) {
                isPaySuccess = true;
                String result = (String) object;
                Log.e("CollectExpressMoonIcon", result);
                ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, "支付成功");
                if (orderInfo != null) {
                    Intent intent = new Intent(CollectExpressMoonIconActivity.this, CollectExpressSuccessActivity.class);
                    intent.putExtra("order_info", orderInfo);
                    intent.putExtra("BindLock", mBindLock);
                    Go.startActivityAndFinishSelf(CollectExpressMoonIconActivity.this, intent);
                }

            }

            @Override
            public void onFailed(String string) {
                ToastUtils.showCommonToastFromBottom(CollectExpressMoonIconActivity.this, string);
            }
        });
    }
}

/*
 * Lets the user pick how to pay for a collect-express order, offering only the options the order
 * carries. onCreate reads the order and product from the launching intent, has the view show the
 * listed pay options, and registers this activity as the click listener for all three option
 * containers. The moon-coin option hands order, lock, pay type and product to
 * CollectExpressMoonIconActivity and finishes this page. The ALIPAY and WECHAT options ask the
 * model for a pay URL and, on success, open it in WebActivity. The Bluetooth callbacks required by
 * the base class do nothing here.
 */
package com.weldatra.green.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.R;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.PayQrInfo;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.Product;
import com.weldatra.green.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CollectExpressPayWayModel.class, viewDelegate = CollectExpressPayWayView.class)
public class CollectExpressPayWayActivity extends ActivityPresenterBleDelegate<CollectExpressPayWayModel, CollectExpressPayWayView> implements View.OnClickListener {

    /**
     * Product taken from the intent; it is only forwarded to the moon-coin page.
     */
    private Product mProduct;
    private CollectOrderInfo orderInfo;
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
        // Re-shows the options listed on the order; refreshView only ever makes containers
        // visible, so this cannot hide one.
        mViewDelegate.refreshView(orderInfo.types);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry order_info: its types list is read right below, and its order id
        // is needed for every QR request.
        orderInfo = (CollectOrderInfo)getIntent().getSerializableExtra("order_info");
        mProduct = getIntent().getParcelableExtra("product");
        mViewDelegate.refreshView(orderInfo.types);
        // One listener serves all three containers; onClick tells them apart by view id.
        mViewDelegate.setOnClickListener(this, R.id.collect_express_pay_way_moon_coin_container, R.id.collect_express_pay_way_alipay_container, R.id.collect_express_pay_way_weixinpay_container);
    }


    /**
     * Requests a pay URL for this order and the given PayType name. A failure shows the server
     * message as a toast. A success opens the URL in WebActivity, passing the order and lock
     * along, and this page stays open, unlike on the moon-coin path.
     */
    private void getBoxTransferQr(String payTypeCode) {
        mModelDelegate.reqGetPayQrUrl(this, String.valueOf(orderInfo.getOrderId()), payTypeCode, new OnResultListener<PayQrInfo>() {
            @Override
            public void onResult(PayQrInfo data) {
                openScanPayPage((PayQrInfo) data);
            }

            @Override
            public void onFailed(String e) {
                ToastUtils.showCommonToastFromBottom(CollectExpressPayWayActivity.this, e);
            }

            private void openScanPayPage(PayQrInfo qrCodeInfo) {
                Intent intent = new Intent(CollectExpressPayWayActivity.this, WebActivity.class);
                intent.putExtra("webUrl", qrCodeInfo.getPayUrl());
                intent.putExtra("webTitle", "扫码支付");
                intent.putExtra("order_info", orderInfo);
                intent.putExtra("BindLock", mBindLock);
                intent.putExtra("web_activity_type", 1);
                Go.startActivity(CollectExpressPayWayActivity.this ,intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three registered container ids reach here; any other id falls through with no
        // effect.
        if (v.getId() == R.id.collect_express_pay_way_moon_coin_container) {
            //月币支付
            Intent intent  = new Intent(this, CollectExpressMoonIconActivity.class);
            intent.putExtra("order_info", orderInfo);
            intent.putExtra("BindLock", mBindLock);
            intent.putExtra("pay_type", PayType.YB.name());
            intent.putExtra("product", mProduct);
            // Finishing here means Back from the moon-coin page does not return to this chooser.
            Go.startActivityAndFinishSelf(this, intent);
        } else if (v.getId() == R.id.collect_express_pay_way_alipay_container) {
            //支付宝支付
            getBoxTransferQr(String.valueOf(PayType.ALIPAY.name()));
        } else if (v.getId() == R.id.collect_express_pay_way_weixinpay_container) {
            //微信支付
            getBoxTransferQr(String.valueOf(PayType.WECHAT.name()));
        }

    }
}

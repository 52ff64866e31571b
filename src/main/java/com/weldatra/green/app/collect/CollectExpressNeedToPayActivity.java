/*
 * Shows the cost summary for sending a parcel from a box and drives payment for it. On the pay
 * button, the model creates an order from the CollectPayRequest passed in the intent. The returned
 * CollectOrderInfo is kept in mOrderInfo, and a dialog lists its payment types. Picking Alipay or
 * WeChat fetches a pay URL and opens it in WebActivity, while picking the coin type pays with
 * coins and opens the success screen; both paths finish this screen. The three lock-open callbacks
 * redraw the summary through the view.
 */
package com.weldatra.green.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.PayTypesAdapter;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.dialog.ListChoseDialog;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.CollectPayRequest;
import com.weldatra.green.entity.PayQrInfo;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.Product;
import com.weldatra.green.mvp.presenter.ActivityPresenterBleDelegate;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CollectExpressNeedToPayModel.class, viewDelegate = CollectExpressNeedToPayView.class)
public class CollectExpressNeedToPayActivity extends ActivityPresenterBleDelegate<CollectExpressNeedToPayModel,
    CollectExpressNeedToPayView> implements View.OnClickListener, PayTypesAdapter.OnItemClickListener {

    /**
     * Optional product from the intent; it supplies the coin count for the order and receives the
     * express cost once an order is created.
     */
    private Product mProduct;
    /**
     * Read from the intent in onCreate; every screen value and order parameter comes from it, and
     * while it is null the pay button does nothing.
     */
    private CollectPayRequest mCollectPayRequest;
    /**
     * Backing list for the pay-type adapter, cleared and refilled from each new order and indexed
     * by the position handed to OnItemClick.
     */
    private List<CollectOrderInfo.PayTypeItem> mPayTypeItems;

    /**
     * Created on the first showDialog call and reused on every later call.
     */
    private ListChoseDialog mListChoseDialog;
    private PayTypesAdapter mListAdapter;

    /**
     * Set by the order-creation result; the QR and coin payments read its order id and coins, and
     * both are reached only from the dialog that this result opens.
     */
    private CollectOrderInfo mOrderInfo;

    @Override
    protected void onBleConnectFailed() {

    }

    /**
     * Lock open failure, success and no response all refresh the same way: the view updates its
     * connection state, then onRefreshView redraws the summary. The refresh is skipped while no
     * view delegate is attached.
     */
    @Override
    protected void onBleOpenFailed(OpenState bleOpenState) {
        if (mViewDelegate != null) {
            mViewDelegate.changeCollectStatus();
            onRefreshView();
        }
    }

    @Override
    protected void onBleOpenSuccessed(OpenState bleOpenState) {
        if (mViewDelegate != null) {
            mViewDelegate.changeCollectStatus();
            onRefreshView();
        }
    }

    @Override
    protected void onBleLockUnresponsive(OpenState bleOpenState) {
        if (mViewDelegate != null) {
            mViewDelegate.changeCollectStatus();
            onRefreshView();
        }
    }

    @Override
    protected void onBleMonitor(String deviceAddress, MonitorState monitorState) {

    }

    @Override
    protected void onBleConnectSuccessed() {

    }

    @Override
    protected void onBleDisconnected() {

    }

    /**
     * Redraws every summary row from the request kept in mCollectPayRequest.
     */
    @Override
    protected void onRefreshView() {
        mViewDelegate.refreshView(mCollectPayRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent: mProduct is null-checked wherever it is used, and
        // startCollectPay returns early on a null request.
        mProduct = getIntent().getParcelableExtra("product");
        mCollectPayRequest = (CollectPayRequest) getIntent().getSerializableExtra("collect_pay_request");
        mPayTypeItems = new ArrayList<>();
        // Only the pay button is wired here, and its clicks reach onClick below.
        mViewDelegate.setOnClickListener(this, R.id.collect_express_need_to_pay_pay_btn);
        mViewDelegate.refreshView(mCollectPayRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_express_need_to_pay_pay_btn:
                startCollectPay();
                break;
        }
    }

    /**
     * Passes the request fields to the model to create the order. Money values go through
     * FormatUtils, the box id becomes text (12 becomes "12"), and an empty or null receiver
     * address is sent as an empty string.
     */
    private void startCollectPay() {
        if (mCollectPayRequest == null) {
            return;
        }
        mModelDelegate.startCollectPay(this,
            mCollectPayRequest.getSenderMobile(),
            mCollectPayRequest.getReceiverMobile(),
            mCollectPayRequest.getExpressOrder(),
            FormatUtils.formatBigDecimal(mCollectPayRequest.getBoxPrice()),
            FormatUtils.formatBigDecimal(mCollectPayRequest.getExpressCost()),
            mCollectPayRequest.getBoxId() + "",
            TextUtils.isEmpty(mCollectPayRequest.getReceiverAddress()) ? "" : mCollectPayRequest.getReceiverAddress(),
            mCollectPayRequest.getReceiverLat(),
            mCollectPayRequest.getReceiverLon(),
            new OnResultListener<CollectOrderInfo>() {
                // Stores the order before showing the dialog because the payment handlers read
                // mOrderInfo later. When the product has a coin count it overrides the order's,
                // and the product takes the request's express cost.
                @Override
                public void onResult(CollectOrderInfo orderInfo) {
                    mOrderInfo = orderInfo;
                    if (mProduct != null && mProduct.getCoins() != null) {
                        orderInfo.setCoins(mProduct.getCoins());
                    }

                    if (mProduct != null && mCollectPayRequest != null && mCollectPayRequest.getExpressCost() != null) {
                        mProduct.setExpressPrice(mCollectPayRequest.getExpressCost());
                    }
                    showDialog(orderInfo);
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, msg);
                }
            });
    }

    /**
     * Builds the amount label from the request. With an express cost it is box price plus express
     * cost, so 20 and 8 give 28 between the currency sign and unit. With neither value it shows
     * the order's coin count plus a hint, and otherwise the box price alone.
     */
    public void showDialog(CollectOrderInfo orderInfo) {
        mPayTypeItems.clear();
        mPayTypeItems.addAll(orderInfo.types);
        String amount = "";
        String remainAmount = "";
        if (mCollectPayRequest.getExpressCost() != null) {
            amount = "￥" + mCollectPayRequest.getBoxPrice().add(mCollectPayRequest.getExpressCost()).toString() + "元";
        } else if (mCollectPayRequest.getBoxPrice() == null) {
            if (orderInfo.getCoins() != null) {
                amount = orderInfo.getCoins() + "个";
                remainAmount = "需支付盒子币";
            }
        } else {
            amount = "￥" + mCollectPayRequest.getBoxPrice().toString() + "元";
        }

        // A new adapter is made on each call, but only the first call's adapter, amount and hint
        // reach the builder, because the dialog is built just once.
        mListAdapter = new PayTypesAdapter();
        mListAdapter.setPayTypes(mPayTypeItems);
        mListAdapter.setOnItemClickListener(this);
        if (mListChoseDialog == null) {
            mListChoseDialog = new ListChoseDialog.ListChoseDialogBuilder<>()
                .setTitle("选择支付方式")
                .setAdapter(mListAdapter)
                .setAmount(amount)
                .setHint(remainAmount)
                .build();
        }
        // Keeps the same dialog from being shown a second time while it is already on screen.
        if (!mListChoseDialog.isShowing()) {
            mListChoseDialog.show(getSupportFragmentManager(), "ListChoseDialog");
        }
    }

    /**
     * Maps the chosen row to a payment: Alipay and WeChat go to the QR flow, YB goes to the coin
     * payment, and any other type only closes the dialog. PayType.valueOf throws
     * IllegalArgumentException for a string with no matching constant.
     */
    @Override
    public void OnItemClick(int position, View view) {
        CollectOrderInfo.PayTypeItem payTypeItem = mPayTypeItems.get(position);
        if (PayType.valueOf(payTypeItem.payType) == PayType.ALIPAY
            || PayType.valueOf(payTypeItem.payType) == PayType.WECHAT) {
            getBoxTransferQr(payTypeItem.payType);
        } else if (PayType.valueOf(payTypeItem.payType) == PayType.YB) {
            toPayMoonCoin();
        }
        // Runs right after the request starts, without waiting for its result.
        mListChoseDialog.dismiss();
    }

    /**
     * Requests a payment URL for the stored order, then opens it in WebActivity with the order and
     * mBindLock and closes this screen; a failure only shows the server message.
     */
    private void getBoxTransferQr(String payType) {
        mModelDelegate.reqGetPayQrUrl(this, mOrderInfo.getOrderId() + "", payType, new OnResultListener<PayQrInfo>() {
            @Override
            public void onResult(PayQrInfo payQr) {
                Intent intent = new Intent(CollectExpressNeedToPayActivity.this, WebActivity.class);
                intent.putExtra("webUrl", payQr.getPayUrl());
                intent.putExtra("webTitle", "扫码支付");
                intent.putExtra("order_info", mOrderInfo);
                intent.putExtra("BindLock", mBindLock);
                intent.putExtra("web_activity_type", 1);
                Go.startActivityAndFinishSelf(CollectExpressNeedToPayActivity.this, intent);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, msg);
            }
        });
    }

    /**
     * Pays the order with its coin count. On success it opens the success screen with the order,
     * finishes this screen, and asks ActivityStackManager to finish CollectExpressActivity as
     * well.
     */
    public void toPayMoonCoin() {
        mModelDelegate.reqCollectPayMoonCoin(this, mOrderInfo.getOrderId() + "",
            mOrderInfo.getCoins() + "",
            new OnResultListener<String>() {
                @Override
                public void onResult(String msg) {
                    ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, "支付成功");
                    if (mOrderInfo != null) {
                        Intent intent = new Intent(CollectExpressNeedToPayActivity.this, CollectExpressSuccessActivity.class);
                        intent.putExtra("order_info", mOrderInfo);
                        intent.putExtra("BindLock", mBindLock);
                        Go.startActivityAndFinishSelf(CollectExpressNeedToPayActivity.this, intent);
                        ActivityStackManager.getInstance().finishActivity(CollectExpressActivity.class);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtils.showCommonToastFromBottom(CollectExpressNeedToPayActivity.this, msg);
                }
            });
    }
}

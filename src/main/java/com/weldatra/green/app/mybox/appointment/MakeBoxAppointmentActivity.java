/*
 * Runs checkout for reserving a box. The launching Intent supplies the product list, the total and
 * the station; the screen then loads that station's pay ways and coupons, and prices any chosen
 * coupon on the server. On confirm, a zero payable amount places the order directly; otherwise a
 * pay-type dialog opens, and picking a type creates the order and starts Alipay on a worker thread
 * or WeChat pay through its manager. A successful payment is confirmed with the server before the
 * success screen opens, while failed or cancelled payments send a cancel request. mOrderInfo,
 * mRealPayAmt and mCurrentCouponEntity carry state between these steps and are reset when the
 * coupon is dropped.
 */
package com.weldatra.green.app.mybox.appointment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.PayTypesAdapter;
import com.weldatra.green.app.coupon.CouponActivity;
import com.weldatra.green.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.green.dialog.ListChoseDialog;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.CouponEntity;
import com.weldatra.green.entity.MakeAppointInfo;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.entity.PayResult;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.PayWay;
import com.weldatra.green.entity.ProductCounter;
import com.weldatra.green.entity.ProductOrderItem;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.entity.ShoppingOrderInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.green.weixin.WXPayInfo;
import com.weldatra.green.weixin.WXPayManager;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 盒子预约代收支付Activity
 */
@MVPRouter(modelDelegate = MakeBoxAppointmentModel.class, viewDelegate = MakeBoxAppointmentView.class)
public class MakeBoxAppointmentActivity extends ActivityPresenterDelegate<MakeBoxAppointmentModel, MakeBoxAppointmentView>
        implements View.OnClickListener, PayTypesAdapter.OnItemClickListener {

    /**
     * Undiscounted total from the Intent. It is the base sent for coupon pricing and is restored
     * into mRealPayAmt when the user chooses no coupon.
     */
    private BigDecimal mTotalMoney;
    /**
     * Starts as ALIPAY and is replaced only in OnItemClick, so a coupon priced before any pay type
     * is picked is calculated with ALIPAY.
     */
    private PayType payType = PayType.ALIPAY;
    /**
     * Holds either the priced result from reqCalculatePrice or the created order. It is nulled
     * when the coupon is dropped, and showDialog uses null to fall back to showing mTotalMoney.
     */
    private ShoppingOrderInfo mOrderInfo;
    private ArrayList<ProductCounter> mProductCounters;
    private PayTypesAdapter mListAdapter;
    /**
     * Filled from mPayWays on the first confirm that has pay ways loaded. Later confirms reuse it
     * because the build step only runs while it is empty.
     */
    public List<CollectOrderInfo.PayTypeItem> mPayTypeItems;

    /**
     * Copy of the server's coupon list; the position returned by CouponActivity indexes into it,
     * so its order must match what was passed to that screen.
     */
    private ArrayList<CouponEntity> mCoupons;
    private CouponEntity mCurrentCouponEntity;
    public List<PayWay> mPayWays;

    /**
     * Amount actually sent when creating the order. It equals mTotalMoney until an accepted coupon
     * replaces it with the server's payAmt, and a value of zero sends confirm down the no-payment
     * path.
     */
    private BigDecimal mRealPayAmt;
    private ListChoseDialog mListChoseDialog;
    //预约柜子
    private NetStation mCurNetStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the confirm button and the coupon row are routed to onClick.
        mViewDelegate.setOnClickListener(this, R.id.make_appointment_confrim_btn,R.id.make_box_appointment_coupon_root_rl);
        Intent i = getIntent();
        mProductCounters = i.getParcelableArrayListExtra("product_list");
        mTotalMoney = (BigDecimal) i.getSerializableExtra("total_money");
        mCurNetStation = i.getParcelableExtra("net_station");

        // Products and total are shown immediately; pay ways and coupons arrive only after the
        // station request below returns.
        mViewDelegate.setProductDatas(mProductCounters, mTotalMoney);
        if(mCurNetStation!=null){
            mViewDelegate.setInfo(mCurNetStation.address);
            // The station's own longitude, latitude and address are sent, so the pay ways and
            // coupons returned are specific to that station.
            getMakeAppointInfo(mCurNetStation.lon, mCurNetStation.lat, mCurNetStation.address);
        }
        mRealPayAmt=mTotalMoney;
        mPayTypeItems = new ArrayList<CollectOrderInfo.PayTypeItem>();

    }


    @CheckPermission(permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
            },
            message = R.string.location_permission_be_denied, finish = true)
    private void getMakeAppointInfo(double lon, double lat, String address) {
        mModelDelegate.reqMakeAppointInfo(this, lon, lat, address, new OnResultListener<MakeAppointInfo>() {
            @Override
            public void onResult(MakeAppointInfo pInfo) {
                // Skips the update if the view delegate is already gone when the response arrives;
                // mPayWays is only set inside this guard.
                if (mViewDelegate != null) {
                    mPayWays = pInfo.payWays;
                    mViewDelegate.refreshPageDatas(pInfo.payWays, pInfo.protocolUrl);
                    refreshCoupon(pInfo.coupons);
                }
            }

            @Override
            public void onFailed(String pErrMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, pErrMsg);
            }
        });
    }

    /**
     * A non-empty list replaces earlier coupons and sets the label to the "no coupon" choice. An
     * empty list only changes the label to "none available" and leaves mCoupons as it was, so
     * onClick's size check decides whether the picker opens.
     */
    public void refreshCoupon(ArrayList<CouponEntity> coupons) {
        if (mCoupons == null) {
            mCoupons = new ArrayList<>();
        }
        if (coupons.size() > 0) {
            mViewDelegate.setIsUseCouponStr("不使用优惠券");
            mCoupons.clear();
            mCoupons.addAll(coupons);
        } else {
            mViewDelegate.setIsUseCouponStr("无可用优惠券");
        }
    }

    //获取预约收件的支付订单信息
    private void getMakeAppointmentOrderInfo() {
        // Turns each ProductCounter into an order item carrying its count, product id and line
        // total, while totalNum sums the counts; for example, 2 of one product and 3 of another
        // give totalNum 5. Gson then serialises the list to the JSON string sent as items.
        List<ProductOrderItem> list = new ArrayList<>();
        int totalNum = 0;
        for (int i = 0; i < mProductCounters.size(); i++) {
            ProductCounter productCounter = mProductCounters.get(i);
            ProductOrderItem item = new ProductOrderItem();
            int num = productCounter.getNumber();
            totalNum += num;
            item.num = num;
            item.productId = productCounter.getProduct().id;
            item.totalPrice = productCounter.getTotalPrice();
            list.add(item);
        }
        Gson gson = new Gson();
        String items = gson.toJson(list);
        // An empty string means no coupon, used both when none is selected and when the selected
        // one has no id.
        String couponId = (mCurrentCouponEntity == null || mCurrentCouponEntity.getId() == null) ? "" : String.valueOf(mCurrentCouponEntity.getId());
        // Sends the discounted mRealPayAmt, not mTotalMoney. On success the stored payType chooses
        // the SDK, and any type other than ALIPAY or WECHAT does nothing further.
        mModelDelegate.reqMakeAppointOrderInfo(MakeBoxAppointmentActivity.this, items, totalNum, mRealPayAmt, payType, mCurNetStation.id, couponId, new OnResultListener<ShoppingOrderInfo>() {
            @Override
            public void onResult(ShoppingOrderInfo info) {
                mOrderInfo = info;
                if (payType == PayType.ALIPAY) {
                    startAliPay();
                } else if (payType == PayType.WECHAT) {
                    startWXPay();
                }

            }

            @Override
            public void onFailed(String pErrMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, pErrMsg);
            }
        });
    }


    //实付金额为0时下单，不走支付
    private void getMakeAppointmentOrderInfoZero() {
        // Builds the same items, count and couponId as the paid path but calls the zero-amount
        // endpoint and goes straight to the success screen with no payment step.
        List<ProductOrderItem> list = new ArrayList<>();
        int totalNum = 0;
        for (int i = 0; i < mProductCounters.size(); i++) {
            ProductCounter productCounter = mProductCounters.get(i);
            ProductOrderItem item = new ProductOrderItem();
            int num = productCounter.getNumber();
            totalNum += num;
            item.num = num;
            item.productId = productCounter.getProduct().id;
            item.totalPrice = productCounter.getTotalPrice();
            list.add(item);
        }
        Gson gson = new Gson();
        String items = gson.toJson(list);
        String couponId = (mCurrentCouponEntity == null || mCurrentCouponEntity.getId() == null) ? "" : String.valueOf(mCurrentCouponEntity.getId());
        mModelDelegate.reqMakeAppointOrderInfoZero(MakeBoxAppointmentActivity.this, items, totalNum, mRealPayAmt, payType, mCurNetStation.id, couponId, new OnResultListener<ShoppingOrderInfo>() {
            @Override
            public void onResult(ShoppingOrderInfo info) {
                mOrderInfo = info;
                goSuccess();
            }

            @Override
            public void onFailed(String pErrMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, pErrMsg);
            }
        });
    }

    /**
     * Closes the cart screen, marks an appointment as made in the cache and posts a refresh event,
     * so other screens update before this one is replaced by the success screen.
     */
    private void goSuccess() {
        Intent intent = new Intent(MakeBoxAppointmentActivity.this, MakeBoxAppointmentSuccessActivity.class);
        intent.putExtra("goMain", true);
        intent.putExtra("finish", false);
        ActivityStackManager.getInstance().finishActivity(ShoppingCartActivity.class);
        CacheDataManager.getInstance().updateMakeAppointment(true);
        RxBus.getInstance().post(new NeedToRefresh());
        Go.startActivityAndFinishSelf(MakeBoxAppointmentActivity.this, intent);
    }

    /**
     * Does nothing without an order. payV2 blocks until the Alipay flow ends, so it runs on a new
     * thread and hands the result map to mHandler, which processes it on the main thread.
     */
    private void startAliPay() {
        if (mOrderInfo == null) {
            return;
        }
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MakeBoxAppointmentActivity.this);
                Map<String, String> result = alipay.payV2(mOrderInfo.orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The order payload is parsed into WXPayInfo. Success is moved to the UI thread and confirmed
     * with "0" as the result text; an error or cancel shows a toast and sends a cancel request.
     */
    private void startWXPay() {
        WXPayInfo pWXPayInfo = installWXPayInfo();
        WXPayManager.getInstance().pay(pWXPayInfo, new WXPayManager.WXPayCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        confirmPayResult("0");
                    }
                });
            }

            @Override
            public void onError(int pCode) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "支付失败");
                cancelCollect();
            }

            @Override
            public void onCancel() {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "支付取消");
                cancelCollect();
            }
        });
    }

    private WXPayInfo installWXPayInfo() {
        // For WeChat the server's orderInfo string is JSON mapped onto WXPayInfo, whereas for
        // Alipay the same field is passed to payV2 unchanged.
        WXPayInfo pResultInfo = new Gson().fromJson(mOrderInfo.orderInfo, WXPayInfo.class);
        return pResultInfo;
    }

    /**
     * The handler is created with the activity, so it is bound to the main looper and its messages
     * arrive on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            //对于支付结果，只有9000才是支付成功
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();

            // Only status "9000" forwards the result text for server confirmation; every other
            // status is treated as a failure and cancels the appointment.
            if (TextUtils.equals(resultStatus, "9000")) {
                confirmPayResult(resultInfo);
            } else {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "支付失败");
                cancelCollect();
            }
        }
    };

    /**
     * Sends the stored order and the payment result for server-side confirmation, then records the
     * statistics event right away, whether or not the confirmation later succeeds.
     */
    private void confirmPayResult(String pResult) {
        if (mModelDelegate == null) {
            return;
        }
        mModelDelegate.reqConfirmPayResult(this, mOrderInfo, pResult, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                goSuccess();
            }

            @Override
            public void onFailed(String pErrMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "支付失败");
                cancelCollect();
            }
        });
        statistics();
    }

    /**
     * Sends an empty reason. The cached appointment flag is cleared only when the cancel succeeds;
     * if the cancel fails it stays true. Either outcome posts a refresh event.
     */
    private void cancelCollect() {
        mModelDelegate.cancel(this, "", new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                CacheDataManager.getInstance().updateMakeAppointment(false);
                RxBus.getInstance().post(new NeedToRefresh());
            }

            @Override
            public void onFailed(String pErrMsg) {
                CacheDataManager.getInstance().updateMakeAppointment(true);
                RxBus.getInstance().post(new NeedToRefresh());
            }
        });
    }

    private void statistics() {
        // Fallback label used when no account is cached.
        String pCompany = "未统计到快递公司名字";
        AccountInfo pAccountInfo = CacheDataManager.getInstance().getAccountInfo();
        if (pAccountInfo != null) {
            pCompany = pAccountInfo.company;
        }
        UmengEventMonitor.subscribeGetBoxStatistics(this, pCompany);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 877 matches the request code used to open CouponActivity in onClick.
        if (877 == requestCode && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            boolean not_use_coupon = data.getBooleanExtra("not_use_coupon", false);
            // Dropping the coupon restores the full total, zero discount and no stored order, so
            // the next dialog shows mTotalMoney.
            if (not_use_coupon) {
                mCurrentCouponEntity = null;
                mOrderInfo = null;
                mRealPayAmt = mTotalMoney;
                if (mViewDelegate != null) {
                    mViewDelegate.setIsUseCouponStr("不使用优惠券");
                    mViewDelegate.setAmountPrice(mRealPayAmt, new BigDecimal(0));
                }
                return;
            }
            // The chosen coupon is not applied yet; it becomes current only if the server reports
            // a positive discount for it.
            CouponEntity couponEntity = mCoupons.get(position);
            reqCalculatePrice(couponEntity);
        }
    }

    /**
     * Prices the cart with a coupon by sending the undiscounted mTotalMoney, the same item list,
     * the current payType and the station id.
     */
    private void reqCalculatePrice(final CouponEntity couponEntity) {
        List<ProductOrderItem> list = new ArrayList<>();
        int totalNum = 0;
        for (int i = 0; i < mProductCounters.size(); i++) {
            ProductCounter productCounter = mProductCounters.get(i);
            ProductOrderItem item = new ProductOrderItem();
            int num = productCounter.getNumber();
            totalNum += num;
            item.num = num;
            item.productId = productCounter.getProduct().id;
            item.totalPrice = productCounter.getTotalPrice();
            list.add(item);
        }
        Gson gson = new Gson();
        String items = gson.toJson(list);
        String couponId = (couponEntity == null || couponEntity.getId() == null) ? "" : String.valueOf(couponEntity.getId());
        mModelDelegate.reqCalculatePrice(MakeBoxAppointmentActivity.this, items, couponId, totalNum, mTotalMoney, payType, mCurNetStation.id, new OnResultListener<ShoppingOrderInfo>() {
            @Override
            public void onResult(ShoppingOrderInfo result) {
                if (result == null || result.payAmt == null || mViewDelegate == null) {
                    return;
                }
                // A discount of zero or less rejects the coupon and leaves the previous price and
                // coupon in place; for example, discountAmt 0 shows the toast, while 5.00 accepts
                // payAmt as the new amount due.
                if (new BigDecimal(0).compareTo(result.discountAmt) >= 0) {
                    ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "优惠券不可用");
                } else {
                    mRealPayAmt = result.payAmt;
                    // Keeping the priced result makes showDialog display its payAmt instead of the
                    // full total.
                    mOrderInfo = result;
                    if (couponEntity != null) {
                        mCurrentCouponEntity = couponEntity;
                        mViewDelegate.setIsUseCouponStr(couponEntity.getName());
                    }
                    mViewDelegate.setAmountPrice(result.payAmt, result.discountAmt);
                }
            }

            @Override
            public void onFailed(String pErrMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, pErrMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_appointment_confrim_btn:
                showDialog(mOrderInfo);
                break;
            case R.id.make_box_appointment_coupon_root_rl:
                // The picker opens only when coupons have been loaded.
                if (mCoupons != null && mCoupons.size() > 0) {
                    Intent intent = new Intent(this, CouponActivity.class);
                    intent.putParcelableArrayListExtra("coupon", mCoupons);
                    Go.startActivityForResult(this, intent, 877);
                } else {
                    ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentActivity.this, "无可用优惠券");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Without a stored order, the total is printed as-is (12.5 shows as "￥12.5元"); with one, its
     * payAmt is formatted to two decimals (12.5 shows as "￥12.50元").
     */
    public void showDialog(ShoppingOrderInfo orderInfo) {
        String amountText = "";
        if (mOrderInfo == null) {
            amountText = "￥" + mTotalMoney + "元";
        } else {
            amountText = "￥" + String.format(Locale.getDefault(), "%.2f", orderInfo.getPayAmt()) + "元";
        }
        // 实付金额为0时不调支付接口

        if (mRealPayAmt.compareTo(BigDecimal.ZERO) == 0) {
            getMakeAppointmentOrderInfoZero();
        } else {
            // mPayWays is loaded by getMakeAppointInfo; until then no pay types are listed.
            if (mPayTypeItems.size() <= 0 && mPayWays != null) {
                for (PayWay pPayWay : mPayWays) {
                    CollectOrderInfo.PayTypeItem payTypeItem = new CollectOrderInfo.PayTypeItem();
                    payTypeItem.setIcon(pPayWay.getIcon());
                    // The enum name is stored so OnItemClick can turn it back into a PayType with
                    // valueOf.
                    payTypeItem.setPayType(pPayWay.getType().name());
                    payTypeItem.setName(pPayWay.getPayName());
                    mPayTypeItems.add(payTypeItem);
                }
            }
            // A new adapter and dialog are built on every confirm, and mListChoseDialog always
            // refers to the latest one.
            this.mListAdapter = new PayTypesAdapter();
            mListAdapter.setPayTypes(mPayTypeItems);
            mListAdapter.setOnItemClickListener(this);

            mListChoseDialog = new ListChoseDialog
                    .ListChoseDialogBuilder<>()
                    .setTitle("选择支付方式")
                    .setAdapter(mListAdapter)
                    .setAmount(amountText)
                    .build();
            mListChoseDialog.show(getSupportFragmentManager(), "ListChoseDialog");
        }
    }

    @Override
    public void OnItemClick(int pPosition, View pView) {
        // The position indexes into mPayTypeItems. The pay type must be set before the order is
        // created, because the order callback reads it to choose the SDK.
        payType = PayType.valueOf(mPayTypeItems.get(pPosition).payType);
        getMakeAppointmentOrderInfo();
        mListChoseDialog.dismiss();
    }
}

/*
 * Runs the recharge screen: it loads charge info (meals, pay ways, protocol URL), lets the user
 * tap a meal and pick a pay type in a dialog, creates an order, hands the order to the Alipay or
 * WeChat SDK, and on payment confirms the charge with the server before opening the success page.
 * Control runs onCreate → getChargeInfo → onItemClick → showDialog → OnItemClick → charge →
 * startAliPay or startWXPay → mHandler or the WeChat callback → confirmCharge → goSuccess. The
 * steps share state through fields: a meal tap sets mCurMealId and mCurMoney, the pay-type tap
 * sets payType, and charge() stores mPayCharge, which both pay paths and confirmCharge read.
 */
package com.weldatra.green.app.wallet.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.PayTypesAdapter;
import com.weldatra.green.app.wallet.CommonSuccessActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.dialog.ListChoseDialog;
import com.weldatra.green.entity.ChargeInfo;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.PayCharge;
import com.weldatra.green.entity.PayResult;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.PayWay;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.SoftInputUtil;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.green.weixin.WXPayInfo;
import com.weldatra.green.weixin.WXPayManager;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.utils.LogUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MVPRouter(modelDelegate = RechargeModel.class, viewDelegate = RechargeView.class)
public class RechargeActivity extends ActivityPresenterDelegate<RechargeModel, RechargeView> implements View.OnClickListener,
        PayTypesAdapter.OnItemClickListener, RechargeView.OnProtocolClickListener, OnRVItemClickListener<PayWay> {
    /**
     * Sentinel for "no meal chosen"; charge() then sends a null mealId, so the model leaves the
     * mealId key out of the request.
     */
    public static final int INVALID_MEALID = -11;
    /**
     * Defaults to Alipay and is replaced from the tapped dialog row before each charge().
     */
    private PayType payType = PayType.ALIPAY;
    public List<PayWay> mPayWays;
    /**
     * Dialog rows built from mPayWays on the first showDialog and reused afterwards; OnItemClick
     * indexes this list with the adapter position, so both must stay in the same order.
     */
    public List<CollectOrderInfo.PayTypeItem> mPayTypeItems;
    private ListChoseDialog mListChoseDialog;
    private PayTypesAdapter mListAdapter;
    private ChargeInfo mChargeInfo;
    /**
     * Order returned by reqCharge; its orderInfo feeds the pay SDK, and the whole object is sent
     * back in confirmCharge, so it must be set before either pay path runs.
     */
    private PayCharge mPayCharge;
    /**
     * Id and amount of the last tapped meal, read by charge() when the order is created.
     */
    private int mCurMealId = INVALID_MEALID;
    private double mCurMoney;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the Map returned by PayTask.payV2.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            LogUtils.e("resultInfo:" + resultInfo);
            String resultStatus = payResult.getResultStatus();
            LogUtils.e("resultStatus:" + resultStatus);

            // Only the status string "9000" leads to server confirmation, with the result info
            // passed on as payRet; any other status, including null, just shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                confirmCharge(resultInfo);
            } else {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, "支付失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.recharge_banner_iv);
        mViewDelegate.setOnProtocolClickListener(this);
        mPayTypeItems = new ArrayList<>();
        // Until this request returns, mChargeInfo stays null, so meal taps and protocol taps do
        // nothing.
        getChargeInfo();
    }


    public void getChargeInfo() {
        ((RechargeModel) mModelDelegate).reqChargeInfo(this, new OnResultListener<ChargeInfo>() {
            @Override
            public void onResult(ChargeInfo chargeInfo) {
                mChargeInfo = chargeInfo;
                mViewDelegate.refreshPageDatas(chargeInfo);
                // These pay ways become the dialog rows in showDialog.
                mPayWays = chargeInfo.getPayWays();
            }

            @Override
            public void onFailed(String msgInfo) {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, msgInfo);
            }
        });
    }

    /**
     * Shows the pay-type chooser for a tapped meal. Its amount line is "￥" plus the meal money
     * plus "元".
     */
    public void showDialog(final ChargeInfo.ChargeInfoItem chargeInfoItem) {
        String msgTitle = "￥" + String.valueOf(chargeInfoItem.getMoney()) + "元";
        // Rows are built only while the list is empty, so later meals reuse the first set.
        if (mPayTypeItems.size() <= 0) {
            for (PayWay payWay : mPayWays) {
                CollectOrderInfo.PayTypeItem payTypeItem = new CollectOrderInfo.PayTypeItem();
                payTypeItem.setIcon(payWay.getIcon());
                // The enum name is stored as text so OnItemClick can turn it back with
                // PayType.valueOf.
                payTypeItem.setPayType(payWay.getType().name());
                payTypeItem.setName(payWay.getPayName());
                mPayTypeItems.add(payTypeItem);
            }
        }

        mListAdapter = new PayTypesAdapter();
        mListAdapter.setPayTypes(mPayTypeItems);
        mListAdapter.setOnItemClickListener(this);

        // Built anew unless it is up, so each meal's dialog shows that meal's amount.
        if (mListChoseDialog == null || !mListChoseDialog.isShowing()) {
            mListChoseDialog = new ListChoseDialog.ListChoseDialogBuilder<>().setTitle("选择支付方式").setAdapter(mListAdapter).setAmount(msgTitle).build();
        }
        // Skipped when the dialog is already up, so it is not shown a second time under the same
        // tag.
        if (!mListChoseDialog.isShowing()) {
            mListChoseDialog.show(getSupportFragmentManager(), "ListChoseDialog");
        }
    }

    /**
     * 充值
     */
    private void charge() {
        // Example: meal id 3 becomes "3"; with no meal chosen (the sentinel) null is passed.
        String mealId = mCurMealId == INVALID_MEALID ? null : String.valueOf(mCurMealId);
        ((RechargeModel) mModelDelegate).reqCharge(this, payType, mCurMoney, mealId, new OnResultListener<PayCharge>() {
            @Override
            public void onResult(PayCharge charge) {
                mPayCharge = charge;
                // The pay path is chosen from payType when the order arrives; any other type does
                // nothing after the order is created.
                if (payType == PayType.ALIPAY) {
                    startAliPay();
                } else if (payType == PayType.WECHAT) {
                    startWXPay();
                }
            }

            @Override
            public void onFailed(String msgInfo) {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, msgInfo);
            }
        });

    }

    /**
     * 确认充值
     */
    private void confirmCharge(String orderInfo) {
        ((RechargeModel) mModelDelegate).reqConfirmCharge(this, mPayCharge, orderInfo, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean noneBean) {
                // The refresh event is posted before the toast and the success page, so RxBus
                // subscribers are told that wallet data changed.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, "充值成功");
                goSuccess();
            }

            @Override
            public void onFailed(String msgInfo) {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, msgInfo);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_banner_iv:
                //友盟点击统计
                UmengEventMonitor.rechargeStatistics(this);
                break;
        }
    }

    @Override
    public void onItemClick(int pos, View view) {
        // pos indexes the meals list directly; the tap is ignored while charge info is missing or
        // has no meals.
        if (mChargeInfo != null && mChargeInfo.getMeals() != null && mChargeInfo.getMeals().size() > 0) {
            ChargeInfo.ChargeInfoItem item = mChargeInfo.getMeals().get(pos);
            mCurMealId = item.getId();
            mCurMoney = item.getMoney();
            showDialog(item);
        }
    }

    @Override
    public void OnItemClick(int position, View view) {
        mListChoseDialog.dismiss();
        // Maps the tapped row back to its enum through the stored name, then creates the order
        // with that pay type.
        payType = PayType.valueOf(mPayTypeItems.get(position).payType);
        charge();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoftInputUtil.hideSoftInput(this, mViewDelegate.getRootView());
    }

    @Override
    public void onProtocolClick(View view) {
        // Returns silently when no info or no URL is loaded.
        if (mChargeInfo == null || TextUtils.isEmpty(mChargeInfo.getProtocolUrl())) {
            return;
        }

        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webTitle", "充值协议");
        intent.putExtra("webUrl", mChargeInfo.protocolUrl);
        Go.startActivity(this, intent);
    }

    /**
     * 跳转充值成功页面
     */
    public void goSuccess() {
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        // The success page is configured entirely through these extras: a type of 1, a success
        // flag, and the title and tip texts.
        intent.putExtra("success_type", 1);
        intent.putExtra("is_success", true);
        intent.putExtra("success_title", "盒币充值");
        intent.putExtra("success_title_tips", "充值成功");
        Go.startActivityAndFinishSelf(this, intent);
    }

    //*********************************************支付宝***********************************************
    private void startAliPay() {
        if (mPayCharge == null) return;
        // PayTask.payV2 runs on a worker thread, and its result map goes back through mHandler for
        // handling.
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //请求支付接口
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(mPayCharge.orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
        payThread.start();
    }

    //*********************************************微信***********************************************

    private WXPayInfo installWXPayData() {
        Gson gson = new Gson();
        // For WeChat the order's orderInfo is a JSON string that is parsed into WXPayInfo; the
        // Alipay path passes the same field on unparsed.
        return gson.fromJson(mPayCharge.orderInfo, WXPayInfo.class);
    }

    private void startWXPay() {
        WXPayInfo wxPayInfo = installWXPayData();
        WXPayManager.getInstance().pay(wxPayInfo, new WXPayManager.WXPayCallback() {
            @Override
            public void onSuccess() {
                // runOnUiThread moves confirmation onto the main thread, because it starts a
                // request with progress UI on this activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The WeChat path has no result text, so "0" is sent as payRet and is
                        // Base64-encoded by the model like any other result.
                        confirmCharge("0");
                    }
                });
            }

            @Override
            public void onError(int failCode) {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, "支付失败");
            }

            @Override
            public void onCancel() {
                ToastUtils.showCommonToastFromBottom(RechargeActivity.this, "支付取消");
            }
        });
    }

    @Override
    public void onRecyclerViewItemClick(PayWay payWay, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(PayWay payWay, int position) {

    }
}

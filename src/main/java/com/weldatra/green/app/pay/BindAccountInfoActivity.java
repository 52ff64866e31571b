/*
 * Shows whether the user has a bound withdrawal account and lets them bind, change or unbind it.
 * On create it loads the bound-account list and switches the view to the bound or unbound layout.
 * Bind or change fetches the supported channels, keeps only ALIPAY and WECHAT, and shows a
 * chooser. Choosing one requests a bind order for 0.01, pays it through the Alipay or WeChat SDK,
 * then confirms the result with the server before opening the success screen. Unbinding asks for
 * confirmation, sends the stored card, then reloads the list so the view updates.
 */
package com.weldatra.green.app.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.PayTypesAdapter;
import com.weldatra.green.app.wallet.CommonSuccessActivity;
import com.weldatra.green.dialog.ListChoseDialog;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.BindAccountOrder;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.PayResult;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.entity.SupportBanks;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.weixin.WXPayInfo;
import com.weldatra.green.weixin.WXPayManager;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MVPRouter(modelDelegate = BindAccountInfoModel.class, viewDelegate = BindAccountInfoView.class)
public class BindAccountInfoActivity extends ActivityPresenterDelegate<BindAccountInfoModel, BindAccountInfoView> implements View.OnClickListener, PayTypesAdapter.OnItemClickListener {

    /**
     * Built on the first showDialog call and reused afterwards.
     */
    private ListChoseDialog mListChoseDialog;
    /**
     * Filled only while empty, so every later chooser shows the channels from the first successful
     * load.
     */
    public List<CollectOrderInfo.PayTypeItem> mPayTypeItems;
    private PayTypesAdapter mListAdapter;
    /**
     * The first card of the most recent non-empty account list. reqUnbindAccount sends it to the
     * server.
     */
    private BankCard mBankCard;
    /**
     * The order from the latest bind request. startAliPay, installWXPayInfo and confirmPayResult
     * all read it, so it must be set before either payment starts.
     */
    private BindAccountOrder mBindAccountOrder;
    /**
     * Starts as ALIPAY and is replaced by the channel picked in OnItemClick.
     */
    private PayType payType = PayType.ALIPAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the bind and the change buttons go through the same channel chooser.
        mViewDelegate.setOnClickListener(this, R.id.bind_account_info_bind_btn, R.id.bind_account_info_change_account_btn, R.id.bind_account_info_cancel_account_btn);
        // Must exist before showDialog runs, because showDialog reads its size.
        mPayTypeItems = new ArrayList<>();
        getBindAccountList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_account_info_bind_btn:
            // Falls through from the bind case, so changing an account repeats the whole bind
            // flow.
            case R.id.bind_account_info_change_account_btn:
                getPayTypes();
                break;
            case R.id.bind_account_info_cancel_account_btn:
                showUnbindAccountDialog();
                break;
        }
    }

    private void getBindAccountList() {
        mModelDelegate.reqBindAccountList(this, new OnResultListener<PagesBean<BankCard>>() {
            @Override
            public void onResult(PagesBean<BankCard> pagesBean) {
                onBindAccountListLoaded(pagesBean);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, error);
            }

            public void onBindAccountListLoaded(PagesBean<BankCard> pagesBean) {
                // If the server returns no cards, the unbound layout is shown. Otherwise only the
                // first card is shown and kept, and any further cards are ignored.
                if (pagesBean.getItems().size() == 0) {
                    if (null != mViewDelegate) {
                        mViewDelegate.showUnBindViews();
                    }
                } else {
                    if (null != mViewDelegate) {
                        mViewDelegate.showBindedViews(pagesBean.getItems().get(0));
                    }
                    mBankCard = pagesBean.getItems().get(0);
                }
            }
        });
    }

    private void getPayTypes() {
        mModelDelegate.reqPayTypes(this, new OnResultListener<SupportBanks>() {
            @Override
            public void onResult(SupportBanks pagesBean) {
                onPayTypesLoaded(pagesBean);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, error);
            }

            public void onPayTypesLoaded(SupportBanks supportBanks) {
                showDialog(supportBanks);
            }
        });
    }

    public void reqUnbindAccount() {
        // Without a loaded card there is nothing to name in the request, so the tap does nothing.
        if (null == mBankCard) {
            return;
        }
        mModelDelegate.reqUnbindAccount(this, mBankCard, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                onUnbindSuccess(successNoneBean);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, error);
            }

            private void onUnbindSuccess(SuccessNoneBean successNoneBean) {
                // Reloading the list after unbinding lets the screen switch back to the unbound
                // layout once the server returns no cards.
                getBindAccountList();
                // Tells other RxBus subscribers that account data changed.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "取消绑定成功");
            }
        });
    }

    public void showDialog(SupportBanks supportBanks) {
        // The items are built only on the first load, so repeated taps do not add duplicate
        // entries.
        if (mPayTypeItems.size() <= 0) {
            for (SupportBanks.BankItem bankItem : supportBanks.getItems()) {
                // Only a pay platform can pay the binding order (and name a PayType); banks can't.
                if (!"ALIPAY".equals(bankItem.getBankCode()) && !"WECHAT".equals(bankItem.getBankCode())) {
                    continue;
                }
                CollectOrderInfo.PayTypeItem item = new CollectOrderInfo.PayTypeItem();
                item.setIcon(bankItem.getBankIconUrl());
                item.setPayType(bankItem.getBankCode());
                item.setName(bankItem.getBankName());
                mPayTypeItems.add(item);
            }
        }
        mListAdapter = new PayTypesAdapter();
        mListAdapter.setPayTypes(mPayTypeItems);
        // Item taps come back to OnItemClick through this listener.
        mListAdapter.setOnItemClickListener(this);
        if (null == mListChoseDialog) {
            mListChoseDialog = new ListChoseDialog.ListChoseDialogBuilder().
                    setTitle("选择绑定支付方式").setAdapter(mListAdapter).
                    setHint(getString(R.string.bind_account_info_pay_hint)).
                    build();
        }
        // Skipping show while the dialog is already up keeps a second tap from adding it again
        // under the same tag.
        if (!mListChoseDialog.isShowing()) {
            mListChoseDialog.show(this.getSupportFragmentManager(), "ListChoseDialog");
        }
    }

    @Override
    public void OnItemClick(int position, View view) {
        // Only ALIPAY and WECHAT items are listed, so the chosen bank code names a PayType
        // constant.
        payType = PayType.valueOf(mPayTypeItems.get(position).payType);
        // The chooser closes before the order request starts.
        mListChoseDialog.dismiss();
        bindAccount(payType);
    }

    private void bindAccount(PayType type) {
        // The amount is fixed at 0.01. The model sends it as "amt" = "0.01".
        mModelDelegate.reqBindAccount(this, type, 0.01, new OnResultListener<BindAccountOrder>() {
            @Override
            public void onResult(BindAccountOrder order) {
                onBindAccountOrder(order);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, error);
            }

            public void onBindAccountOrder(BindAccountOrder order) {
                mBindAccountOrder = order;
                // The order is stored first, then the chosen channel picks the SDK. Any other
                // PayType stores the order without paying.
                if (type == PayType.ALIPAY) {
                    startAliPay();
                } else if (type == PayType.WECHAT) {
                    startWXPay();
                }
            }
        });
    }

    private void startAliPay() {
        if (null == mBindAccountOrder) {
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map
        // is handed to mHandler.
        Runnable aliPayPay = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BindAccountInfoActivity.this);
                Map<String, String> result = alipay.payV2(mBindAccountOrder.getOrderInfo(), true);
                Message msg = new Message();
                msg.obj = result;
                // The handler was created with the activity on the main thread, so handleMessage
                // runs there.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(aliPayPay);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map that payV2 returned in startAliPay.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" goes on to server confirmation. Any other status, including a
            // cancel, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                confirmPayResult(resultInfo);
            } else {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付失败");
            }
        }
    };

    private void startWXPay() {
        // The order info for WeChat is a JSON object, and it is parsed into WXPayInfo.
        WXPayInfo wxPayInfo = installWXPayInfo();
        WXPayManager.getInstance().pay(wxPayInfo, new WXPayManager.WXPayCallback() {

            @Override
            public void onSuccess() {
                BindAccountInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The WeChat callback gives no result text, so "0" is sent as resultInfo.
                        // The confirmation is run on the UI thread because it updates the screen.
                        confirmPayResult("0");
                    }
                });
            }

            @Override
            public void onError(int error_code) {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付失败");
            }

            @Override
            public void onCancel() {
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付取消");
            }
        });
    }

    private WXPayInfo installWXPayInfo() {
        // The order is set in onBindAccountOrder just before startWXPay, so it is not null here.
        String resultInfo = mBindAccountOrder.getOrderInfo();
        Gson gson = new Gson();
        WXPayInfo wxPayInfo = gson.fromJson(resultInfo, WXPayInfo.class);
        return wxPayInfo;
    }

    private void confirmPayResult(String resultInfo) {
        if (mModelDelegate == null) {
            return;
        }
        mModelDelegate.reqConfirmPayResult(this, mBindAccountOrder, resultInfo, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                onConfirmSuccess(successNoneBean);
            }

            @Override
            public void onFailed(String error) {
                // Every confirmation failure shows the same payment-failed toast, and the server's
                // error text is not shown.
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付失败");
            }

            public void onConfirmSuccess(SuccessNoneBean successNoneBean) {
                // Refresh subscribers are notified before the success screen opens.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(BindAccountInfoActivity.this, "支付成功");
                goSuccess();
            }
        });
    }

    private void showUnbindAccountDialog() {
        new MoonBoxAlertDialog.Builder().setTitle("解绑提现账户").setMessage("是否解绑提现账户？").setPositiveButton("解  绑", new MoonBoxAlertDialog.ButtonClickListener() {
            @Override
            public void onClick(DialogFragment dialogFragment, View view) {
                // Unbinding starts only from the positive button.
                reqUnbindAccount();
            }
        }).setNegativeButton("取  消", null).build().show(this.getSupportFragmentManager(), MoonBoxAlertDialog.class.getName());
    }

    public void goSuccess() {
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        // These extras set what CommonSuccessActivity shows for an account binding.
        intent.putExtra("success_type", 1);
        intent.putExtra("is_success", true);
        intent.putExtra("success_title_tips", "账户绑定成功");
        intent.putExtra("success_title", "账户绑定");
        Go.startActivityAndFinishSelf(this, intent);
    }
}

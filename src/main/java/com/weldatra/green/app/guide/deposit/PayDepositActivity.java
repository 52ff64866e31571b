/*
 * Runs the deposit payment. onCreate builds a thread pool and asks the server for the deposit
 * info, which sets the amount and fills the view. Picking a pay way stores its type, and the pay
 * button asks the server to create an order. The order runs through Alipay's payV2 on a pool
 * thread, and the result map goes to mHandler on the main thread. Status "9000" sends a confirm
 * request and then opens the shopping cart, while any other status shows a failure toast.
 */
package com.weldatra.green.app.guide.deposit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.DepositInfo;
import com.weldatra.green.entity.PayDeposit;
import com.weldatra.green.entity.PayResult;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.PayWay;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MVPRouter(modelDelegate = PayDepositModel.class, viewDelegate = PayDepositView.class)
public class PayDepositActivity extends ActivityPresenterDelegate<PayDepositModel, PayDepositView> implements View.OnClickListener, OnRVItemClickListener<PayWay> {

    /**
     * The order from the latest create-order reply. It is set before payRunnable is queued, and
     * both the runnable and confirmChargeDeposit read it.
     */
    private PayDeposit payDeposit;
    /**
     * The deposit the server asks for, which the order is made for.
     */
    private double mDepositAmt;
    /**
     * Stays ALIPAY until a pay way row is clicked.
     */
    private PayType payType = PayType.ALIPAY;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private ExecutorService executorService;

    @Override
    public void onClick(View v) {
        // Only btn_pay is registered, so every other id falls through to the empty default.
        switch (v.getId()) {
            case R.id.btn_pay:
                payDeposit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_pay);
        mViewDelegate.setPayWayItemClick(this);
        // Threads are named from the format, for example moon-pool-0, then moon-pool-1.
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("moon-pool-%d")
                .build();
        // Keeps 5 core threads and adds more, up to 200, only once 1024 tasks are queued. Extra
        // threads end as soon as they are idle. After that limit, AbortPolicy makes execute throw
        // RejectedExecutionException.
        executorService = new ThreadPoolExecutor(5, 200,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());
        getDepositInfo();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map that payRunnable posts.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" counts as paid, and the result string is then sent to the server
            // to confirm.
            if (TextUtils.equals(resultStatus, "9000")) {
                confirmChargeDeposit(resultInfo);
            } else {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this, "押金支付失败");
            }
        }
    };

    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // payDeposit is set just before this runnable is queued, so normally it holds the
            // current order.
            if (payDeposit != null) {

                if(payType == PayType.ALIPAY){
                    PayTask alipay = new PayTask(PayDepositActivity.this);
                    // payV2 waits for the user to finish in Alipay, which is why it runs on a pool
                    // thread and not the UI thread. true asks the SDK to show its loading view.
                    Map<String, String> result = alipay.payV2(payDeposit.orderInfo, true);
                    Message msg = new Message();
                    msg.obj = result;
                    // Hands the result back to the main thread, because toasts and the next
                    // request must not start from the worker thread.
                    mHandler.sendMessage(msg);

                }else if(payType == PayType.WECHAT){

                }
            }
        }
    };

    private void payDeposit() {
        // Sends the chosen pay type and the amount as text, for example 99.0 becomes "99.0".
        mModelDelegate.reqChargeDeposit(this, payType, String.valueOf(mDepositAmt), new OnResultListener<PayDeposit>() {
            @Override
            public void onResult(PayDeposit payDeposit) {
                // Stored before execute so the runnable reads this order, not an older one.
                PayDepositActivity.this.payDeposit = payDeposit;
                executorService.execute(payRunnable);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this, msg);
            }
        });
    }

    private void confirmChargeDeposit(String resultInfo) {
        mModelDelegate.reqConfirmChargeDeposit(this, payDeposit, resultInfo, new OnResultListener<SuccessNoneBean>() {

            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this, "缴纳押金成功");
                // Opens the shopping cart and closes this screen, so back does not return to the
                // pay page.
                Go.startActivityAndFinishSelf(PayDepositActivity.this, ShoppingCartActivity.class);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this, msg);
            }
        });
    }

    private void getDepositInfo() {
        mModelDelegate.reqDepositInfo(this, new OnResultListener<DepositInfo>() {
            @Override
            public void onResult(final DepositInfo depositInfo) {
                // Stored before the view refresh so a later pay press sends the amount the server
                // gave.
                mDepositAmt = depositInfo.depositAmt;
                if (null != mViewDelegate) {
                    mViewDelegate.refreshPageDatas(depositInfo);
                    // The listener keeps this response, so the protocol link opens this reply's
                    // protocolUrl.
                    mViewDelegate.setOnProtocolClickListener(new PayDepositView.ProtocolClickListener() {
                        @Override
                        public void onProtocolClick(View v) {
                            Intent intent = new Intent(PayDepositActivity.this, WebActivity.class);
                            intent.putExtra("webTitle", "押金协议");
                            intent.putExtra("webUrl", depositInfo.protocolUrl);
                            Go.startActivity(PayDepositActivity.this, intent);
                        }
                    });
                }
            }

            @Override
            public void onFailed(String msg) {

                ToastUtils.showCommonToastFromBottom(PayDepositActivity.this, msg);
            }
        });
    }

    @Override
    public void onRecyclerViewItemClick(PayWay item, int pos) {
        // Marks the row as checked and stores its type, which the next pay press uses.
        mViewDelegate.setItemChecked(pos);
        payType = item.type;
    }

    @Override
    public void onRecyclerViewItemLongClick(PayWay item, int pos) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executorService != null) {
            // shutdown refuses new tasks but lets a running payment finish. That payment can still
            // post to mHandler after the screen is gone.
            executorService.shutdown();
        }
    }
}

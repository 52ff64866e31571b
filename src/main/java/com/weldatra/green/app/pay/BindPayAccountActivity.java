/*
 * Binds an Alipay account with one tap. A click asks the server for a 0.01 bind order and runs
 * Alipay's blocking payV2 on a thread pool. The pool sends the result map to a main-thread
 * handler, and only status "9000" goes on to server confirmation. On confirmation it posts
 * NeedToRefresh and closes the screen. onCreate builds the pool and onDestroy shuts it down.
 */
package com.weldatra.green.app.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.weldatra.green.R;
import com.weldatra.green.entity.BindAccountOrder;
import com.weldatra.green.entity.PayResult;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.utils.LogUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MVPRouter(modelDelegate = BindPayAccountModel.class, viewDelegate = BindPayAccountView.class)
public class BindPayAccountActivity extends ActivityPresenterDelegate<BindPayAccountModel, BindPayAccountView> implements View.OnClickListener {

    private ExecutorService executorService;
    private BindAccountOrder mBindAccountOrder;
    /**
     * Reads mBindAccountOrder when it runs, so it pays the order stored most recently. A null
     * order returns without paying.
     */
    Runnable bindRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == mBindAccountOrder) {
                return;
            }
            PayTask alipay = new PayTask(BindPayAccountActivity.this);
            Map<String, String> result = alipay.payV2(mBindAccountOrder.getOrderInfo(), true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {

        // Only the Alipay row is registered, so every click asks for an ALIPAY order of 0.01.
        mModelDelegate.reqBindAccount(this, PayType.ALIPAY, 0.01, new OnResultListener<BindAccountOrder>() {
            @Override
            public void onResult(BindAccountOrder order) {
                onBindAccountOrder(order);

            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, error);
            }

            public void onBindAccountOrder(BindAccountOrder order) {
                mBindAccountOrder = order;
                // The order is stored before the task is queued, so bindRunnable sees it.
                executorService.execute(bindRunnable);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            LogUtils.e("resultInfo:" + resultInfo);
            String resultStatus = payResult.getResultStatus();
            LogUtils.e("resultStatus:" + resultStatus);

            // Any status other than "9000" shows the payment-failed toast and is not confirmed.
            if (TextUtils.equals(resultStatus, "9000")) {
                confirmBindOrder(resultInfo);
            } else {
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, "支付失败");
            }
        }
    };

    private void confirmBindOrder(String resultInfo) {
        mModelDelegate.reqConfirmCharge(this, mBindAccountOrder, resultInfo, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                onConfirmSuccess(successNoneBean);

            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, error);
            }

            public void onConfirmSuccess(SuccessNoneBean successNoneBean) {
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(BindPayAccountActivity.this, "绑定成功");
                // The screen closes only after the server confirms the binding.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.bind_pay_account_alipay_rl);
        // Threads are named moon-pool-0, moon-pool-1 and so on.
        ThreadFactory factory = new ThreadFactoryBuilder().setNameFormat("moon-pool-%d").build();
        // Up to 5 core threads run, and extra tasks wait in the queue of 1024. Threads beyond 5,
        // up to 200, start only once the queue is full. With 200 threads busy and 1024 queued,
        // AbortPolicy throws RejectedExecutionException.
        executorService = new ThreadPoolExecutor(5, 200,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), factory, new ThreadPoolExecutor.AbortPolicy());
    }

    @Override
    protected void onDestroy() {
        if (executorService != null) {
            // shutdown lets queued tasks finish but rejects new ones, so later clicks cannot queue
            // payments.
            executorService.shutdown();
        }
        super.onDestroy();
    }
}

package com.weldatra.green.weixin;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's WeChat pay wrapper: hands an order's pay request to WeChat and reports WeChat's
 * answer (its BaseResp error code) to the caller on the main thread.
 * No WeChat app runs here, so a payment is answered ERR_UNSUPPORT (unpaid); test code may set the
 * answer to the next payment with {@link #answerNextPayment(int)}.
 */
public class WXPayManager {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_UNSUPPORT = -5;

    private static final WXPayManager INSTANCE = new WXPayManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Integer mNextAnswer;

    public interface WXPayCallback {
        void onSuccess();

        void onError(int errorCode);

        void onCancel();
    }

    public static WXPayManager getInstance() {
        return INSTANCE;
    }

    /** An incomplete request is refused (ERR_COMM) before it reaches WeChat. */
    public synchronized void pay(WXPayInfo payInfo, final WXPayCallback callback) {
        final int answer = payInfo == null || !payInfo.isComplete() ? ERR_COMM
                : mNextAnswer != null ? mNextAnswer : ERR_UNSUPPORT;
        mNextAnswer = null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (answer == ERR_OK) {
                    callback.onSuccess();
                } else if (answer == ERR_USER_CANCEL) {
                    callback.onCancel();
                } else {
                    callback.onError(answer);
                }
            }
        });
    }

    /** What WeChat answers to the next payment (ERR_OK: paid); for test code. */
    public synchronized void answerNextPayment(int errCode) {
        mNextAnswer = errCode;
    }
}

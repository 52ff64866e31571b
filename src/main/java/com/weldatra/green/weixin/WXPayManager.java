package com.weldatra.green.weixin;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's WeChat pay wrapper: hands an order's pay request to WeChat and reports WeChat's
 * answer (its BaseResp error code) to the caller on the main thread.
 * No WeChat app runs here, so a payment is answered ERR_UNSUPPORT (unpaid).
 */
public class WXPayManager {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_UNSUPPORT = -5;

    private static final WXPayManager INSTANCE = new WXPayManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface WXPayCallback {
        void onSuccess();

        void onError(int errorCode);

        void onCancel();
    }

    public static WXPayManager getInstance() {
        return INSTANCE;
    }

    /** An incomplete request is refused (ERR_COMM) before it reaches WeChat. */
    public void pay(WXPayInfo payInfo, final WXPayCallback callback) {
        final int answer = payInfo == null || !payInfo.isComplete() ? ERR_COMM : ERR_UNSUPPORT;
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
}

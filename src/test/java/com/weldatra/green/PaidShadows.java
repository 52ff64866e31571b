package com.weldatra.green;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.weldatra.green.weixin.WXPayInfo;
import com.weldatra.green.weixin.WXPayManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Test code only: the payer who completes payments. While {@link #paid} is set, Alipay answers
 * "9000" and WeChat ERR_OK; otherwise both answer unpaid as their stand-ins do. Installed for
 * every test by robolectric.properties; AppTest clears it before each test.
 */
public final class PaidShadows {

    public static volatile boolean paid;

    private PaidShadows() {
    }

    @Implements(PayTask.class)
    public static class Alipay {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", paid ? "9000" : "6001");
            result.put("memo", paid ? "" : "用户中途取消");
            result.put("result", paid ? orderInfo : "");
            return result;
        }
    }

    @Implements(WXPayManager.class)
    public static class WeChat {
        @Implementation
        public void pay(WXPayInfo payInfo, final WXPayManager.WXPayCallback callback) {
            final boolean ok = paid && payInfo != null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onError(WXPayManager.ERR_UNSUPPORT);
                    }
                }
            });
        }
    }
}

package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask (com.alipay.sdk, which no registry serves). No payment
 * happens here: payV2 answers resultStatus "6001" (the payer left the cashier) unless test code
 * has set {@link #paid}; then it answers "9000" with the order string as the signed result.
 */
public class PayTask {

    /** Set by test code only: whether the payer completes the payments that follow. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's cashier, so callers run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}

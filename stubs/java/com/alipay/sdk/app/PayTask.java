package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask (com.alipay.sdk, which no registry serves). No payment
 * happens here: payV2 answers resultStatus "6001" (the payer left the cashier).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's cashier, so callers run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}

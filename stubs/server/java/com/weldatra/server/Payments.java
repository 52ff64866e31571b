package com.weldatra.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pay confirmation 10002007, shared by every area that sells (box booking, recharge, account
 * binding, deposit). An area names its orders' tradeType and table with {@link #onPaid}; the
 * confirm finds the caller's unpaid order there by orderNo, checks the amount and the payer's
 * proof, marks it paid ("paid": true) and lets the area apply it. Orders hold accountId, orderNo,
 * payType, payAmt, tradeType and paid.
 */
public final class Payments {

    /** What paying an order does in its area; answers the confirm's data (null: none). */
    public interface Paid {
        Object apply(Call call, JsonObject order);
    }

    private static final Map<String, String> TABLES = new ConcurrentHashMap<>();
    private static final Map<String, Paid> HANDLERS = new ConcurrentHashMap<>();

    static void register(Routes r) {
        r.user("10002007", Payments::confirm);
    }

    public static void onPaid(String tradeType, String table, Paid paid) {
        TABLES.put(tradeType, table);
        HANDLERS.put(tradeType, paid);
    }

    /** A new unpaid order's number, payType, payAmt, tradeType and the string the pay SDK takes. */
    public static JsonObject newOrder(Call c, String payType, BigDecimal amount, String tradeType, String subject) {
        String orderNo = "N" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 4);
        JsonObject order = new JsonObject();
        order.addProperty("accountId", c.accountId());
        order.addProperty("orderNo", orderNo);
        order.addProperty("payType", payType);
        order.addProperty("payAmt", amount);
        order.addProperty("tradeType", tradeType);
        order.addProperty("paid", false);
        JsonObject info = new JsonObject();
        if ("WECHAT".equals(payType)) {
            info.addProperty("appid", "wx0000000000000000");
            info.addProperty("partnerid", "1900000000");
            info.addProperty("prepayid", "wx" + orderNo);
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("sign", Integer.toHexString(orderNo.hashCode()));
            order.addProperty("orderInfo", info.toString());
        } else {
            info.addProperty("out_trade_no", orderNo);
            info.addProperty("total_amount", amount.toPlainString());
            info.addProperty("subject", subject);
            order.addProperty("orderInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=" + info);
        }
        return order;
    }

    private static Object confirm(Call c) {
        String tradeType = c.required("tradeType", "订单类型错误");
        String table = TABLES.get(tradeType);
        JsonObject order = table == null ? null : c.state.find(table, "orderNo", c.param("orderNo"));
        if (order == null || order.get("accountId").getAsInt() != c.accountId()) {
            throw new ApiError("订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            throw new ApiError("订单已支付");
        }
        String amount = c.param("payAmt");
        if (amount == null || !amount.matches("-?\\d+(\\.\\d+)?")
                || order.get("payAmt").getAsBigDecimal().compareTo(new BigDecimal(amount)) != 0) {
            throw new ApiError("支付金额不符");
        }
        String proof;
        try {
            proof = new String(Base64.getDecoder().decode(c.required("resultInfo", "支付结果为空")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError("支付结果无效");
        }
        // Alipay's signed result names the order; WeChat's client result carries nothing ("0")
        if ("ALIPAY".equals(order.get("payType").getAsString()) && !proof.contains(order.get("orderNo").getAsString())) {
            throw new ApiError("支付结果无效");
        }
        order.addProperty("paid", true);
        order.addProperty("payTime", System.currentTimeMillis());
        return HANDLERS.get(tradeType).apply(c, order);
    }
}

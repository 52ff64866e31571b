/*
 * Serves the wallet codes from the in-memory State, reading and changing the calling account's
 * rows and its account record directly. The orders made by bindOrder, charge and deposit stay
 * unpaid until Payments' confirm calls the handlers that register adds, which add collect times,
 * make the bound payout card the default, or record the deposit. A withdrawal debits the balance
 * at once and leaves a WAIT_TRANSFER row that no code here moves on. Cards are never removed, only
 * marked deleted, and setDefault resets withdrawBank across the account's remaining cards.
 */
package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The wallet codes: the payout accounts and bank cards, withdrawals of the balance, box-coin
 * (collect times) recharges, the deposit, coupons and the money details by date. Paying goes
 * through {@link Payments}: a recharge, a binding or a deposit counts only once it is confirmed
 * paid. Tables: bankCards (deleted ones stay, marked), withdrawals, recharges, bindOrders,
 * deposits, meals, banks, coupons, accounts (balance, collectTimes, depositAmount,
 * withdrawAccount); object: wallet (urls, deposit amount, price of a collect time, texts).
 */
public final class WalletArea {

    static void register(Routes r) {
        r.user("10005001", c -> withUrl(c.page(cards(c)), "withdrawUrl", c));
        r.user("10005002", WalletArea::makeDefault);
        r.user("10005003", WalletArea::addCard);
        r.user("10005004", c -> items("items", c.state.rows("banks")));
        r.user("10005005", WalletArea::deleteCard);
        r.user("10005012", WalletArea::bindOrder);
        r.user("10005013", WalletArea::withdraw);
        r.user("10005014", c -> c.page(mine(c, "withdrawals")));
        r.user("10005015", WalletArea::details);
        r.user("10002008", WalletArea::chargeInfo);
        r.user("10002009", WalletArea::charge);
        r.user("10002010", c -> c.page(mine(c, "recharges")));
        r.user("10009001", WalletArea::collectTimes);
        r.user("10000008", WalletArea::coupons);
        r.user("10006001", WalletArea::depositInfo);
        r.user("10002006", WalletArea::deposit);
        Payments.onPaid("CHARGE_TIMES", "recharges", (c, order) -> {
            int times = c.account().get("collectTimes").getAsInt() + order.get("amount").getAsInt();
            c.account().addProperty("collectTimes", times);
            order.addProperty("totalAmount", times);
            order.addProperty("state", "FINISHED");
            return null;
        });
        Payments.onPaid("ACCOUNT_BIND", "bindOrders", (c, order) -> {
            String code = order.get("payType").getAsString();
            JsonObject card = null;
            for (JsonObject k : cards(c)) {
                card = code.equals(k.get("bankCode").getAsString()) ? k : card;
            }
            if (card == null) {
                JsonObject bank = c.state.find("banks", "bankCode", code);
                card = new JsonObject();
                card.addProperty("accountId", c.accountId());
                card.addProperty("cardNum", c.account().get("mobile").getAsString());
                card.addProperty("bankCode", code);
                card.addProperty("bankName", bank == null ? code : bank.get("bankName").getAsString());
                card.addProperty("bankIconUrl", bank == null ? "" : bank.get("bankIconUrl").getAsString());
                card.addProperty("cardType", "DEPOSIT");
                c.state.add("bankCards", card);
            }
            setDefault(c, card);
            return null;
        });
        Payments.onPaid("DEPOSIT", "deposits", (c, order) -> {
            c.account().addProperty("depositAmount", order.get("payAmt").getAsBigDecimal().toPlainString());
            return null;
        });
    }

    /** The account's cards, the default (withdrawBank) first. */
    private static List<JsonObject> cards(Call c) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject k : c.state.rows("bankCards")) {
            if (k.get("accountId").getAsInt() == c.accountId() && !k.has("deleted")) {
                cards.add(k.has("withdrawBank") && k.get("withdrawBank").getAsBoolean() ? 0 : cards.size(), k);
            }
        }
        return cards;
    }

    private static JsonObject card(Call c) {
        for (JsonObject k : cards(c)) {
            if (k.get("id").getAsString().equals(c.param("id"))) {
                return k;
            }
        }
        throw new ApiError("银行卡不存在");
    }

    /** Makes the card (or, for null, the first left) the one withdrawals go to; names it on the account. */
    private static void setDefault(Call c, JsonObject card) {
        List<JsonObject> cards = cards(c);
        card = card != null ? card : cards.isEmpty() ? null : cards.get(0);
        for (JsonObject k : cards) {
            k.addProperty("withdrawBank", k == card);
        }
        c.account().addProperty("withdrawAccount", card == null ? "" : card.get("bankName").getAsString());
    }

    private static Object makeDefault(Call c) {
        setDefault(c, card(c));
        return null;
    }

    private static Object addCard(Call c) {
        String cardNum = c.required("cardNum", "请输入银行卡号").replace(" ", "");
        if (!cardNum.matches("\\d{12,19}")) {
            throw new ApiError("银行卡号格式不正确");
        }
        JsonObject bank = c.state.find("banks", "bankCode", c.required("bankCode", "请选择开户银行"));
        if (bank == null) {
            throw new ApiError("不支持该银行");
        }
        for (JsonObject k : cards(c)) {
            if (k.get("cardNum").getAsString().equals(cardNum)) {
                throw new ApiError("该银行卡已添加");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("accountId", c.accountId());
        card.addProperty("cardNum", cardNum);
        card.addProperty("bankCode", bank.get("bankCode").getAsString());
        card.addProperty("bankName", bank.get("bankName").getAsString());
        card.addProperty("bankIconUrl", bank.get("bankIconUrl").getAsString());
        card.addProperty("cardType", "DEPOSIT");
        boolean first = cards(c).isEmpty();
        c.state.add("bankCards", card);
        setDefault(c, first ? card : cards(c).get(0));
        return null;
    }

    private static Object deleteCard(Call c) {
        JsonObject card = card(c);
        if (!card.get("cardNum").getAsString().equals(c.param("cardNum"))) {
            throw new ApiError("银行卡不存在");
        }
        card.addProperty("deleted", true);
        setDefault(c, null);
        return null;
    }

    /** A money param: positive, at most two decimals. */
    private static BigDecimal amount(Call c, String name, String missing) {
        String value = c.required(name, missing);
        if (!value.matches("\\d+(\\.\\d+)?")) {
            throw new ApiError("金额格式不正确");
        }
        BigDecimal amount = new BigDecimal(value);
        if (amount.signum() <= 0) {
            throw new ApiError("金额必须大于0");
        }
        if (amount.stripTrailingZeros().scale() > 2) {
            throw new ApiError("金额最多两位小数");
        }
        return amount;
    }

    private static String payType(Call c, boolean wechat) {
        String payType = c.param("payType");
        if (!"ALIPAY".equals(payType) && !(wechat && "WECHAT".equals(payType))) {
            throw new ApiError("请选择支付方式");
        }
        return payType;
    }

    /** Adds a new unpaid order of the area to its table; answers what the pay screens read. */
    private static JsonObject order(Call c, String table, JsonObject order) {
        order.addProperty("insertTime", System.currentTimeMillis());
        c.state.add(table, order);
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"orderInfo", "payType", "orderNo", "payAmt", "tradeType"}) {
            answer.add(key, order.get(key));
        }
        answer.add("recordId", order.get("id"));
        return answer;
    }

    private static Object bindOrder(Call c) {
        String payType = payType(c, true);
        BigDecimal amt = amount(c, "amt", "金额错误");
        if (amt.compareTo(new BigDecimal("0.01")) != 0) {
            throw new ApiError("绑定金额为0.01元");
        }
        return order(c, "bindOrders", Payments.newOrder(c, payType, amt, "ACCOUNT_BIND", "提现账户绑定"));
    }

    private static Object withdraw(Call c) {
        JsonObject card = null;
        for (JsonObject k : cards(c)) {
            card = k.get("id").getAsString().equals(c.param("bankCardId")) ? k : card;
        }
        if (card == null) {
            throw new ApiError("请先绑定提现账户");
        }
        BigDecimal amt = amount(c, "redeemAmt", "请输入提现金额");
        BigDecimal balance = c.account().get("balance").getAsBigDecimal();
        if (amt.compareTo(balance) > 0) {
            throw new ApiError("余额不足");
        }
        balance = balance.subtract(amt);
        c.account().addProperty("balance", balance);
        long now = System.currentTimeMillis();
        JsonObject w = new JsonObject();
        w.addProperty("accountId", c.accountId());
        w.addProperty("orderNo", "T" + now + c.accountId());
        w.addProperty("bankName", card.get("bankName").getAsString());
        w.addProperty("account", card.get("cardNum").getAsString());
        w.addProperty("amt", amt);
        w.addProperty("totalAmt", balance);
        w.addProperty("insertTime", String.valueOf(now));
        w.addProperty("state", "WAIT_TRANSFER");
        c.state.add("withdrawals", w);
        JsonObject answer = new JsonObject();
        answer.add("name", c.account().get("name"));
        answer.add("orderNo", w.get("orderNo"));
        answer.addProperty("applyTime", String.valueOf(now));
        answer.addProperty("desc", "预计1-3个工作日到账");
        return answer;
    }

    private static Object chargeInfo(Call c) {
        JsonObject wallet = c.state.object("wallet");
        JsonObject info = items("meals", c.state.rows("meals"));
        info.add("payWays", payWays(true));
        info.add("protocolUrl", wallet.get("rechargeProtocolUrl"));
        info.add("adImageUrl", wallet.get("adImageUrl"));
        info.add("adImageLink", wallet.get("adImageLink"));
        return info;
    }

    /** A recharge: a meal's money for its times, or any amount at the price of a collect time. */
    private static Object charge(Call c) {
        String payType = payType(c, true);
        BigDecimal amt = amount(c, "amt", "请选择充值金额");
        String mealId = c.param("mealId");
        int times;
        if (mealId != null) {
            JsonObject meal = c.state.find("meals", "id", mealId);
            if (meal == null) {
                throw new ApiError("套餐不存在");
            }
            if (meal.get("money").getAsBigDecimal().compareTo(amt) != 0) {
                throw new ApiError("充值金额与套餐不符");
            }
            times = meal.get("times").getAsInt();
        } else {
            times = amt.divide(c.state.object("wallet").get("timesCost").getAsBigDecimal(), 0, RoundingMode.DOWN).intValue();
        }
        if (times < 1) {
            throw new ApiError("充值金额过低");
        }
        JsonObject order = Payments.newOrder(c, payType, amt, "CHARGE_TIMES", "盒币充值");
        order.addProperty("mealId", mealId);
        order.addProperty("amount", times);
        order.addProperty("price", amt.divide(new BigDecimal(times), 2, RoundingMode.HALF_UP));
        order.addProperty("totalPrice", amt);
        order.addProperty("totalAmount", 0);
        order.addProperty("state", "WAIT_PAY");
        JsonObject answer = order(c, "recharges", order);
        answer.addProperty("desc", "盒币充值" + times + "个");
        return answer;
    }

    private static Object collectTimes(Call c) {
        JsonObject wallet = c.state.object("wallet");
        JsonObject info = new JsonObject();
        info.add("boxTimes", c.account().get("collectTimes"));
        for (String key : new String[]{"timesCost", "timesDesc", "timesWithdrawDesc"}) {
            info.add(key, wallet.get(key));
        }
        return info;
    }

    /** The account's unused, unexpired coupons; name is "amount,name" as the list splits it. */
    private static Object coupons(Call c) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject k : c.state.rows("coupons")) {
            if (k.get("accountId").getAsInt() == c.accountId() && "UNUSED".equals(k.get("state").getAsString())
                    && k.get("expireTime").getAsLong() > System.currentTimeMillis()) {
                JsonObject coupon = new JsonObject();
                coupon.add("id", k.get("id"));
                coupon.addProperty("name", k.get("amount").getAsBigDecimal().stripTrailingZeros().toPlainString()
                        + "," + k.get("name").getAsString());
                coupon.addProperty("expiredDate", k.get("expireTime").getAsString());
                coupon.addProperty("type", k.has("type") ? k.get("type").getAsString() : "ALL");
                coupons.add(coupon);
            }
        }
        return items("coupons", coupons);
    }

    private static Object depositInfo(Call c) {
        JsonObject wallet = c.state.object("wallet");
        JsonObject info = new JsonObject();
        info.add("depositAmt", wallet.get("depositAmt"));
        info.add("payWay", payWays(false));
        info.add("protocolUrl", wallet.get("depositProtocolUrl"));
        return info;
    }

    private static Object deposit(Call c) {
        String payType = payType(c, false);
        BigDecimal amt = amount(c, "depositAmt", "押金金额错误");
        if (amt.compareTo(c.state.object("wallet").get("depositAmt").getAsBigDecimal()) != 0) {
            throw new ApiError("押金金额不符");
        }
        if (new BigDecimal(c.account().get("depositAmount").getAsString()).signum() > 0) {
            throw new ApiError("您已缴纳押金");
        }
        JsonObject answer = order(c, "deposits", Payments.newOrder(c, payType, amt, "DEPOSIT", "押金"));
        answer.add("chargeMoney", answer.remove("payAmt"));
        return answer;
    }

    /** The money moves of the account on a day (param date, yyyyMMdd), newest first. */
    private static Object details(Call c) {
        String date = c.required("date", "请选择日期");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : mine(c, "withdrawals")) {
            rows.add(detail("提现【" + w.get("orderNo").getAsString() + "】", w.get("insertTime").getAsLong(),
                    w.get("amt").getAsBigDecimal()));
        }
        for (String table : new String[]{"recharges", "deposits"}) {
            for (JsonObject o : mine(c, table)) {
                if (o.get("paid").getAsBoolean()) {
                    rows.add(detail(("deposits".equals(table) ? "缴纳押金【" : "盒币充值【") + o.get("orderNo").getAsString() + "】",
                            o.get("payTime").getAsLong(), o.get("payAmt").getAsBigDecimal()));
                }
            }
        }
        rows.removeIf(d -> !day.format(new Date(d.get("time").getAsLong())).equals(date));
        rows.sort(Comparator.comparingLong((JsonObject d) -> d.get("time").getAsLong()).reversed());
        return c.page(rows);
    }

    /** A money move as Details: what for, when (ms), the amount (negative: paid out). */
    private static JsonObject detail(String title, long time, BigDecimal paid) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("time", time);
        d.addProperty("amount", paid.negate());
        return d;
    }

    /** The account's rows of a table, newest first. */
    private static List<JsonObject> mine(Call c, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.state.rows(table)) {
            if (row.get("accountId").getAsInt() == c.accountId()) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private static JsonArray payWays(boolean wechat) {
        JsonArray ways = new JsonArray();
        for (String[] w : new String[][]{{"ALIPAY", "支付宝支付"}, {"WECHAT", "微信支付"}}) {
            if (wechat || "ALIPAY".equals(w[0])) {
                JsonObject way = new JsonObject();
                way.addProperty("type", w[0]);
                way.addProperty("payName", w[1]);
                way.addProperty("icon", "");
                ways.add(way);
            }
        }
        return ways;
    }

    private static JsonObject items(String key, List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add(key, array);
        return result;
    }

    private static JsonObject withUrl(JsonObject page, String key, Call c) {
        page.add(key, c.state.object("wallet").get(key));
        return page;
    }
}

package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * The my-box codes: the cart's products and nearest stations, booking boxes (free, or paid
 * through {@link Payments}) with a coupon, the booking's result and cancelling, the cash-in order's
 * status and cancelling, the records of both, and taking over boxes another courier transfers.
 * Tables: products, stations, coupons, appointments (UNPAID until paid or free, then WAIT_SEND,
 * CANCELED), cashOrders (made by 10005008: accountId, stationId, bankCardId, boxNum, redeemAmt,
 * applyTime, state UN_COLLECT or CANCELED), cancelReasons, transfers, accounts (boxNum,
 * makeAppointment, hasCashedOrder, transferSn); object: mybox.
 */
public final class MyBoxArea {

    static void register(Routes r) {
        r.user("10000004", MyBoxArea::products);
        r.user("10007003", MyBoxArea::appointInfo);
        r.user("10007008", c -> priced(c, draft(c, false)));
        r.user("10007012", MyBoxArea::freeOrder);
        r.user("10007004", MyBoxArea::payOrder);
        r.user("10007005", c -> appointmentView(c, open(c, "appointments", "WAIT_SEND", "暂无预约订单")));
        r.user("10007007", c -> reasons(c, "appointment"));
        r.user("10007006", MyBoxArea::cancelAppointment);
        r.user("10007009", c -> c.page(records(c, "appointments", "orderNo", "orderTime")));
        r.user("10007010", c -> c.page(records(c, "cashOrders", "id", "insertTime")));
        r.user("10005009", MyBoxArea::cashResult);
        r.user("10005011", c -> reasons(c, "cash"));
        r.user("10005010", MyBoxArea::cancelCash);
        r.user("10007001", MyBoxArea::receiveTransfer);
        Payments.onPaid("BOX_ORDER", "appointments", (c, order) -> {
            book(c, order);
            return null;
        });
    }

    /** The link a transfer QR holds (the scanner reads its query), for the account's boxes. */
    public static String transferQrUrl(State state, String baseUrl, JsonObject account) {
        if (!account.has("transferSn")) {
            account.addProperty("transferSn", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        }
        JsonObject view = AccountArea.view(state, account);
        return baseUrl + "/transfer?sn=" + account.get("transferSn").getAsString() + "&name=" + enc(view, "name")
                + "&company=" + enc(view, "company") + "&portraitIconUrl=" + enc(view, "portraitIconUrl")
                + "&maxBoxSize=" + account.get("boxNum").getAsInt();
    }

    /** The company's products, and every station nearest first with its distance in metres. */
    private static Object products(Call c) {
        double lat = number(c, "lat", 90);
        double lon = number(c, "lon", 180);
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : c.state.rows("products")) {
            if (p.get("companyId").getAsInt() == c.account().get("companyId").getAsInt()) {
                products.add(p);
            }
        }
        List<JsonObject> stations = new ArrayList<>();
        for (JsonObject s : c.state.rows("stations")) {
            JsonObject station = s.deepCopy();
            station.addProperty("distance", Math.round(distance(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble())));
            stations.add(station);
        }
        stations.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        JsonObject page = c.page(products);
        page.add("stations", array(stations));
        return page;
    }

    private static Object appointInfo(Call c) {
        number(c, "lat", 90);
        number(c, "lon", 180);
        JsonArray ways = new JsonArray();
        for (String[] w : new String[][]{{"ALIPAY", "支付宝支付"}, {"WECHAT", "微信支付"}}) {
            JsonObject way = new JsonObject();
            way.addProperty("type", w[0]);
            way.addProperty("payName", w[1]);
            way.addProperty("icon", "");
            ways.add(way);
        }
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject k : c.state.rows("coupons")) {
            if (usable(c, k)) {
                JsonObject coupon = new JsonObject();
                coupon.add("id", k.get("id"));
                coupon.addProperty("name", k.get("amount").getAsBigDecimal().stripTrailingZeros().toPlainString()
                        + "," + k.get("name").getAsString());
                coupon.addProperty("expiredDate", k.get("expireTime").getAsString());
                coupon.addProperty("type", k.has("type") ? k.get("type").getAsString() : "ALL");
                coupons.add(coupon);
            }
        }
        JsonObject info = new JsonObject();
        info.add("payWays", ways);
        info.add("protocolUrl", c.state.object("mybox").get("protocolUrl"));
        info.add("coupons", array(coupons));
        return info;
    }

    /**
     * An order priced from its items at the products' prices (the app's totalPrice is not trusted:
     * the orders send the already discounted amount), less the coupon, which the pricing answers
     * with no discount when unusable and the orders refuse.
     */
    private static JsonObject draft(Call c, boolean order) {
        JsonObject station = c.state.find("stations", "id", c.intParam("netId", -1));
        if (station == null) {
            throw new ApiError("请选择服务站");
        }
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int totalNum = 0;
        JsonElement list;
        try {
            list = JsonParser.parseString(c.required("items", "请选择盒子"));
        } catch (RuntimeException e) {
            throw new ApiError("请选择盒子");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject product = c.state.find("products", "id", e.getAsJsonObject().get("productId").getAsString());
            int num = e.getAsJsonObject().get("num").getAsInt();
            if (product == null || num <= 0) {
                throw new ApiError("盒子不存在");
            }
            JsonObject item = new JsonObject();
            item.addProperty("num", num);
            item.add("product", product.deepCopy());
            items.add(item);
            total = total.add(product.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num)));
            totalNum += num;
        }
        if (totalNum == 0 || totalNum != c.intParam("totalNum", -1)) {
            throw new ApiError("盒子数量不符");
        }
        BigDecimal discount = BigDecimal.ZERO;
        String couponId = c.param("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            JsonObject coupon = c.state.find("coupons", "id", couponId);
            if (coupon != null && usable(c, coupon)) {
                discount = coupon.get("amount").getAsBigDecimal().min(total);
            } else if (order) {
                throw new ApiError("优惠券不可用");
            }
        }
        JsonObject draft = new JsonObject();
        draft.addProperty("netId", station.get("id").getAsInt());
        draft.add("items", items);
        draft.addProperty("totalNum", totalNum);
        draft.addProperty("totalPrice", total);
        draft.addProperty("couponId", discount.signum() > 0 ? couponId : "");
        draft.addProperty("discountAmt", discount);
        draft.addProperty("payAmt", total.subtract(discount));
        if (order && open(c, "appointments", "WAIT_SEND", null) != null) {
            throw new ApiError("您已有预约订单，请先取盒或取消");
        }
        return draft;
    }

    private static JsonObject priced(Call c, JsonObject draft) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"orderInfo", "orderNo", "payAmt", "discountAmt", "payType", "tradeType"}) {
            if (draft.has(key)) {
                info.add(key, draft.get(key));
            }
        }
        info.addProperty("recordId", draft.has("id") ? draft.get("id").getAsInt() : 0);
        return info;
    }

    private static Object freeOrder(Call c) {
        JsonObject draft = draft(c, true);
        if (draft.get("payAmt").getAsBigDecimal().signum() != 0) {
            throw new ApiError("订单需要支付");
        }
        JsonObject order = newAppointment(c, draft, "ALIPAY");
        order.addProperty("paid", true);
        book(c, order);
        return priced(c, order);
    }

    private static Object payOrder(Call c) {
        String payType = c.required("payType", "请选择支付方式");
        if (!"ALIPAY".equals(payType) && !"WECHAT".equals(payType)) {
            throw new ApiError("不支持的支付方式");
        }
        JsonObject draft = draft(c, true);
        if (draft.get("payAmt").getAsBigDecimal().signum() <= 0) {
            throw new ApiError("订单无需支付");
        }
        return priced(c, newAppointment(c, draft, payType));
    }

    private static JsonObject newAppointment(Call c, JsonObject draft, String payType) {
        JsonObject order = Payments.newOrder(c, payType, draft.get("payAmt").getAsBigDecimal(), "BOX_ORDER", "预约取盒");
        for (String key : draft.keySet()) {
            order.add(key, draft.get(key));
        }
        order.addProperty("state", "UNPAID");
        order.addProperty("orderTime", System.currentTimeMillis());
        return c.state.add("appointments", order);
    }

    /** A paid (or free) booking: its coupon is used up and its boxes wait at the station. */
    private static void book(Call c, JsonObject order) {
        order.addProperty("state", "WAIT_SEND");
        order.addProperty("orderQr", "GREEN-BOX-ORDER:" + order.get("orderNo").getAsString());
        JsonObject coupon = c.state.find("coupons", "id", order.get("couponId").getAsString());
        if (coupon != null) {
            coupon.addProperty("state", "USED");
        }
        c.account().addProperty("makeAppointment", true);
    }

    /** The caller's latest row of a table in one of the states; null, or refused with message. */
    private static JsonObject open(Call c, String table, String states, String message) {
        JsonObject found = null;
        for (JsonObject row : c.state.rows(table)) {
            if (row.get("accountId").getAsInt() == c.accountId() && states.contains(row.get("state").getAsString())) {
                found = row;
            }
        }
        if (found == null && message != null) {
            throw new ApiError(message);
        }
        return found;
    }

    private static Object appointmentView(Call c, JsonObject order) {
        JsonObject v = stationView(c.state.find("stations", "id", order.get("netId").getAsInt()));
        for (String key : new String[]{"netId", "orderNo", "orderTime", "payType", "totalPrice", "totalNum", "orderQr"}) {
            v.add(key, order.get(key));
        }
        v.addProperty("state", "待取盒");
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject product = e.getAsJsonObject().getAsJsonObject("product");
            JsonObject item = new JsonObject();
            item.add("num", e.getAsJsonObject().get("num"));
            JsonObject p = new JsonObject();
            p.add("name", product.get("name"));
            p.add("price", product.get("price"));
            item.add("product", p);
            items.add(item);
        }
        v.add("items", items);
        return v;
    }

    private static JsonObject stationView(JsonObject station) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"name", "address", "contact", "mobile", "lat", "lon"}) {
            v.add(key, station.get(key));
        }
        return v;
    }

    /** Cancels the caller's open booking; a booked one needs a reason and returns its coupon. */
    private static Object cancelAppointment(Call c) {
        JsonObject openOrder = BoxArea.latestUnpaid(c);
        if (openOrder != null) {
            // The pay-to-open screen cancels its unpaid order with this code too, sending only a reason.
            openOrder.addProperty("cancelled", true);
            openOrder.addProperty("reason", c.param("reason") == null ? "" : c.param("reason"));
            return null;
        }
        JsonObject order = open(c, "appointments", "UNPAID WAIT_SEND", "暂无可取消的预约");
        String reason = c.param("reason");
        if ("WAIT_SEND".equals(order.get("state").getAsString())) {
            reason = c.required("reason", "请选择取消预约原因");
            JsonObject coupon = c.state.find("coupons", "id", order.get("couponId").getAsString());
            if (coupon != null) {
                coupon.addProperty("state", "UNUSED");
            }
        }
        order.addProperty("state", "CANCELED");
        order.addProperty("reason", reason == null ? "" : reason);
        order.addProperty("cancelTime", System.currentTimeMillis());
        c.account().addProperty("makeAppointment", false);
        return null;
    }

    private static Object reasons(Call c, String kind) {
        List<JsonObject> contents = new ArrayList<>();
        for (JsonObject row : c.state.rows("cancelReasons")) {
            if (kind.equals(row.get("kind").getAsString())) {
                JsonObject item = row.deepCopy();
                item.addProperty("check", false);
                contents.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("contents", array(contents));
        return result;
    }

    /** The caller's rows (no unpaid bookings), newest first: id or orderNo, the time and state. */
    private static List<JsonObject> records(Call c, String table, String idKey, String timeKey) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.state.rows(table)) {
            if (row.get("accountId").getAsInt() == c.accountId() && !"UNPAID".equals(row.get("state").getAsString())) {
                JsonObject record = new JsonObject();
                record.add(idKey, row.get(idKey));
                record.addProperty(timeKey, row.get(row.has(timeKey) ? timeKey : "applyTime").getAsString());
                record.add("state", row.get("state"));
                rows.add(0, record);
            }
        }
        return rows;
    }

    private static Object cashResult(Call c) {
        JsonObject order = open(c, "cashOrders", "UN_COLLECT", "暂无兑现订单");
        JsonObject result = new JsonObject();
        result.add("station", stationView(c.state.find("stations", "id", order.get("stationId").getAsInt())));
        result.addProperty("stateDesc", "待领取");
        result.addProperty("orderQr", "GREEN-CASH-ORDER:" + order.get("id").getAsInt());
        JsonObject card = c.state.find("bankCards", "id", order.get("bankCardId").getAsInt());
        result.add("bankCard", card == null ? null : card.deepCopy());
        for (String key : new String[]{"redeemAmt", "boxNum", "applyTime"}) {
            result.add(key, order.get(key));
        }
        return result;
    }

    /** Cancels the caller's cash-in order: its boxes come back to the account. */
    private static Object cancelCash(Call c) {
        String reason = c.required("reason", "请选择取消兑现原因");
        JsonObject order = open(c, "cashOrders", "UN_COLLECT", "暂无兑现订单");
        order.addProperty("state", "CANCELED");
        order.addProperty("reason", reason);
        JsonObject account = c.account();
        account.addProperty("boxNum", account.get("boxNum").getAsInt() + order.get("boxNum").getAsInt());
        account.addProperty("hasCashedOrder", false);
        return null;
    }

    /** Takes boxNum boxes over from the owner of the transfer code sn. */
    private static Object receiveTransfer(Call c) {
        JsonObject from = c.state.find("accounts", "transferSn", c.required("sn", "转移码无效"));
        if (from == null) {
            throw new ApiError("转移码无效");
        }
        if (from.get("id").getAsInt() == c.accountId()) {
            throw new ApiError("不能接收自己转移的盒子");
        }
        int n = c.intParam("boxNum", 0);
        if (n <= 0 || n > from.get("boxNum").getAsInt()) {
            throw new ApiError("转移盒子数量不符");
        }
        from.addProperty("boxNum", from.get("boxNum").getAsInt() - n);
        c.account().addProperty("boxNum", c.account().get("boxNum").getAsInt() + n);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("fromId", from.get("id").getAsInt());
        transfer.addProperty("accountId", c.accountId());
        transfer.addProperty("boxNum", n);
        transfer.addProperty("time", System.currentTimeMillis());
        c.state.add("transfers", transfer);
        return null;
    }

    private static boolean usable(Call c, JsonObject coupon) {
        return coupon.get("accountId").getAsInt() == c.accountId() && "UNUSED".equals(coupon.get("state").getAsString())
                && coupon.get("expireTime").getAsLong() > System.currentTimeMillis();
    }

    /** A coordinate param within ±limit degrees; anything else is refused. */
    private static double number(Call c, String name, double limit) {
        try {
            double value = Double.parseDouble(c.required(name, "定位失败，请重试"));
            if (Math.abs(value) <= limit) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new ApiError("定位信息错误");
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String enc(JsonObject view, String key) {
        try {
            return URLEncoder.encode(view.get(key).getAsString(), StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }
}

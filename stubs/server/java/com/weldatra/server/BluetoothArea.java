package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Bluetooth unlocker's codes: the account's unlockers (10009101 list, 10009102 unbind, 10009104
 * which found ones may be bound, 10009103 bind); pickup into a box (10003001 may the box be used,
 * 10003000 a box opened, 10003008 the order, 10003009 paid with box coins, 10003012 / 10003011 the
 * pay page / pay QR, 10003005 cancel); delivery out of boxes (10004001 may the parcel be taken,
 * 10004006 handed over with the receiver's code, 10004005 the code sent again, 10004004 the day's
 * deliveries); emergency openings (10003006). 10003001 and 10004001 are shared with BoxArea and
 * ShipArea: a call with deviceId is this area's, so this area registers after them.
 * Tables: locks {accountId 0 when unbound}; collects {boxId, accountId, orderNo, state UNPAID,
 * PAID, CANCELED, DELIVERING, DELIVERED, the pickup's fields, coins, deliveredBy, childId (a
 * delivery for one of MemberArea's childAccounts, whose counts it moves), deliveryTime,
 * verifyCode}; boxOpens; emergencyOpens. A pay page's payment is not seen here: the
 * billing side (a test) sets the order PAID.
 */
public final class BluetoothArea {

    static void register(Routes r) {
        r.user("10009101", c -> c.page(myLocks(c)));
        r.user("10009102", BluetoothArea::unbind);
        r.user("10009103", BluetoothArea::bind);
        r.user("10009104", BluetoothArea::bindable);
        r.share("10003001", "deviceId", BluetoothArea::collectLock);
        r.user("10003000", BluetoothArea::opened);
        r.user("10003008", BluetoothArea::order);
        r.user("10003009", BluetoothArea::payCoins);
        r.user("10003012", c -> payInfo(c, c.required("payType", "请选择支付方式")));
        r.user("10003011", c -> payInfo(c, payTypeOf(c.intParam("payType", -1))));
        r.user("10003005", BluetoothArea::cancel);
        r.share("10004001", "deviceId", BluetoothArea::deliveryLock);
        r.user("10004006", BluetoothArea::handOver);
        r.user("10004005", BluetoothArea::sendAgain);
        r.user("10004004", BluetoothArea::deliveries);
        r.user("10003006", BluetoothArea::emergencyOpens);
    }

    private static List<JsonObject> myLocks(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject lock : c.state.rows("locks")) {
            if (lock.get("accountId").getAsInt() == c.accountId()) {
                mine.add(lock);
            }
        }
        return mine;
    }

    /** The account's unlocker with this id (param deviceId); refused otherwise. */
    private static JsonObject myLock(Call c) {
        JsonObject lock = c.state.find("locks", "id", c.intParam("deviceId", -1));
        if (lock == null || lock.get("accountId").getAsInt() != c.accountId()) {
            throw new ApiError("开锁器未绑定");
        }
        return lock;
    }

    private static Object unbind(Call c) {
        myLock(c).addProperty("accountId", 0);
        return null;
    }

    private static Object bindable(Call c) {
        JsonArray names = new JsonArray();
        JsonElement asked = JsonParser.parseString(c.required("devices", "未搜索到设备"));
        for (JsonElement name : asked.getAsJsonArray()) {
            JsonObject lock = c.state.find("locks", "name", name.getAsString());
            if (lock != null && lock.get("accountId").getAsInt() == 0) {
                names.add(name.getAsString());
            }
        }
        JsonObject result = new JsonObject();
        result.add("devices", names);
        return result;
    }

    private static Object bind(Call c) {
        JsonObject lock = c.state.find("locks", "name", c.required("deviceNo", "设备号为空"));
        if (lock == null) {
            throw new ApiError("设备不存在");
        }
        if (lock.get("accountId").getAsInt() != 0) {
            throw new ApiError("设备已被绑定");
        }
        lock.addProperty("accountId", c.accountId());
        return "添加成功";
    }

    private static JsonObject boxByLock(Call c) {
        JsonObject box = c.state.find("boxes", "lockNo", c.required("lockNo", "请先获取锁号"));
        if (box == null) {
            throw new ApiError("锁号不存在");
        }
        return box;
    }

    /** The box's pickup that is paid for or being delivered, or null. */
    private static JsonObject activeCollect(Call c, int boxId) {
        for (JsonObject o : c.state.rows("collects")) {
            String state = o.get("state").getAsString();
            if (o.get("boxId").getAsInt() == boxId && (state.equals("PAID") || state.equals("DELIVERING"))) {
                return o;
            }
        }
        return null;
    }

    private static Object collectLock(Call c) {
        myLock(c);
        JsonObject box = boxByLock(c);
        int boxId = box.get("id").getAsInt();
        JsonObject order = activeCollect(c, boxId);
        JsonObject result = new JsonObject();
        result.addProperty("boxId", boxId);
        result.addProperty("canOpen", order == null);
        result.addProperty("used", order != null);
        if (order != null) {
            result.add("boxOrderVO", order.deepCopy());
        }
        JsonObject product = c.state.find("products", "id", box.has("productId") ? box.get("productId").getAsInt() : 1);
        result.add("product", product == null ? null : product.deepCopy());
        return result;
    }

    private static Object opened(Call c) {
        JsonObject box = c.state.find("boxes", "id", c.intParam("boxId", -1));
        if (box == null) {
            throw new ApiError("盒子不存在");
        }
        JsonObject open = new JsonObject();
        open.addProperty("accountId", c.accountId());
        for (String field : new String[]{"boxId", "deviceId", "openType", "state", "lat", "lon", "place"}) {
            open.addProperty(field, c.param(field));
        }
        open.addProperty("time", System.currentTimeMillis());
        c.state.add("boxOpens", open);
        if ("OPEN_SUCCESS".equals(c.param("state"))) {
            // a box opened counts in the box-opening statistics (MemberArea)
            JsonObject opening = new JsonObject();
            opening.add("boxNo", box.get("boxNo"));
            opening.add("netId", box.get("netId"));
            opening.addProperty("openlockType", c.param("openType"));
            opening.addProperty("insertTime", System.currentTimeMillis());
            c.state.add("openings", opening);
        }
        return null;
    }

    private static BigDecimal amount(Call c, String name) {
        String value = c.param(name);
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        if (!value.trim().matches("\\d+(\\.\\d+)?")) {
            throw new ApiError("金额格式错误");
        }
        return new BigDecimal(value.trim());
    }

    private static Object order(Call c) {
        String sender = c.mobile("senderMobile");
        String receiver = c.mobile("receiverMobile");
        JsonObject box = c.state.find("boxes", "id", c.intParam("boxId", -1));
        if (box == null) {
            throw new ApiError("盒子不存在");
        }
        int boxId = box.get("id").getAsInt();
        if (activeCollect(c, boxId) != null) {
            throw new ApiError("该盒子已被使用");
        }
        BigDecimal boxFee = amount(c, "boxFee");
        BigDecimal deliveryFee = amount(c, "deliveryFee");
        JsonObject product = c.state.find("products", "id", box.has("productId") ? box.get("productId").getAsInt() : 1);
        JsonObject o = new JsonObject();
        o.addProperty("boxId", boxId);
        o.addProperty("accountId", c.accountId());
        o.addProperty("orderNo", "C" + System.currentTimeMillis() + boxId);
        o.addProperty("state", "UNPAID");
        o.addProperty("packageTime", System.currentTimeMillis());
        o.addProperty("senderMobile", sender);
        o.addProperty("receiverMobile", receiver);
        o.addProperty("deliveryNo", c.param("deliveryNo"));
        o.addProperty("senderPlace", c.param("senderPlace") != null ? c.param("senderPlace") : c.param("place"));
        o.addProperty("receiverPlace", c.param("receiverPlace"));
        o.addProperty("boxFee", boxFee);
        o.addProperty("deliveryFee", deliveryFee);
        o.addProperty("coins", product != null && product.has("coins") ? product.get("coins").getAsInt() : 1);
        JsonArray types = new JsonArray();
        for (String type : boxFee.add(deliveryFee).signum() > 0 ? new String[]{"ALIPAY", "WECHAT"} : new String[]{"YB"}) {
            JsonObject t = new JsonObject();
            t.addProperty("payType", type);
            t.addProperty("name", type.equals("ALIPAY") ? "支付宝支付" : type.equals("WECHAT") ? "微信支付" : "盒币支付");
            t.addProperty("icon", "");
            types.add(t);
        }
        o.addProperty("orderId", c.state.add("collects", o).get("id").getAsInt());
        JsonObject view = o.deepCopy();
        view.add("types", types);
        return view;
    }

    /** The caller's own pickup named by param orderId (or boxOrderId). */
    private static JsonObject myCollect(Call c, String param) {
        JsonObject o = c.state.find("collects", "id", c.intParam(param, -1));
        if (o == null || o.get("accountId").getAsInt() != c.accountId()) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    private static JsonObject unpaid(Call c) {
        JsonObject o = myCollect(c, "orderId");
        if (!o.get("state").getAsString().equals("UNPAID")) {
            throw new ApiError("订单已支付");
        }
        return o;
    }

    private static Object payCoins(Call c) {
        JsonObject o = unpaid(c);
        int coins = o.get("coins").getAsInt();
        if (c.intParam("coins", -1) != coins) {
            throw new ApiError("盒子币数量不符");
        }
        JsonObject account = c.account();
        if (account.get("collectTimes").getAsInt() < coins) {
            throw new ApiError("盒子币不足，请先充值");
        }
        account.addProperty("collectTimes", account.get("collectTimes").getAsInt() - coins);
        o.addProperty("payType", "YB");
        o.addProperty("state", "PAID");
        return "支付成功";
    }

    private static String payTypeOf(int type) {
        return type == 0 ? "ALIPAY" : type == 1 ? "WECHAT" : "";
    }

    /** Where the customer pays the order: the pay page's address, which is also the QR's content. */
    private static Object payInfo(Call c, String payType) {
        if (!payType.equals("ALIPAY") && !payType.equals("WECHAT")) {
            throw new ApiError("不支持的支付方式");
        }
        JsonObject o = unpaid(c);
        BigDecimal total = o.get("boxFee").getAsBigDecimal().add(o.get("deliveryFee").getAsBigDecimal());
        if (total.signum() <= 0) {
            throw new ApiError("订单无需支付");
        }
        o.addProperty("payType", payType);
        JsonObject info = new JsonObject();
        info.addProperty("payUrl", c.baseUrl + "/pay/" + o.get("orderNo").getAsString() + "?payType=" + payType);
        info.addProperty("qrCode", info.get("payUrl").getAsString());
        info.add("boxFee", o.get("boxFee"));
        info.add("deliveryFee", o.get("deliveryFee"));
        info.addProperty("totalAmt", total);
        info.addProperty("desc", "寄件费用");
        return info;
    }

    private static Object cancel(Call c) {
        String reason = c.required("reason", "请选择取消原因");
        JsonObject o = myCollect(c, "orderId");
        String state = o.get("state").getAsString();
        if (!state.equals("UNPAID") && !state.equals("PAID") || o.get("boxId").getAsInt() != c.intParam("boxId", -1)) {
            throw new ApiError("该订单不能取消");
        }
        o.addProperty("state", "CANCELED");
        o.addProperty("reason", reason);
        return null;
    }

    /** The caller's child account a delivery is made for (param childId, MemberArea's row), or null. */
    private static JsonObject child(Call c) {
        String id = c.param("childId");
        if (id == null) {
            return null;
        }
        JsonObject child = c.state.find("childAccounts", "id", id);
        if (child == null || child.get("ownerId").getAsInt() != c.accountId() || child.has("deleted")) {
            throw new ApiError("代派账号不存在");
        }
        return child;
    }

    /** Whether the caller delivers this parcel for the same child account (or for no child). */
    private static boolean deliveredFor(Call c, JsonObject o, JsonObject child) {
        return o.has("deliveredBy") && o.get("deliveredBy").getAsInt() == c.accountId()
                && (child == null ? !o.has("childId") : o.has("childId") && o.get("childId").getAsInt() == child.get("id").getAsInt());
    }

    private static Object deliveryLock(Call c) {
        myLock(c);
        JsonObject child = child(c);
        JsonObject box = boxByLock(c);
        JsonObject o = activeCollect(c, box.get("id").getAsInt());
        JsonObject result = new JsonObject();
        result.addProperty("boxId", box.get("id").getAsInt());
        result.addProperty("boxNo", box.get("boxNo").getAsString());
        String state = o == null ? "" : o.get("state").getAsString();
        boolean mine = state.equals("DELIVERING") && deliveredFor(c, o, child);
        result.addProperty("canOpen", state.equals("PAID") || mine);
        result.addProperty("used", state.equals("DELIVERING") && !mine);
        if (!result.get("canOpen").getAsBoolean()) {
            result.addProperty("desc", o == null ? "该盒子没有待派送的包裹" : "该包裹已在派送中");
            return result;
        }
        if (!mine) {
            o.addProperty("state", "DELIVERING");
            o.addProperty("deliveredBy", c.accountId());
            if (child != null) {
                o.add("childId", child.get("id"));
            }
            o.addProperty("deliveryTime", System.currentTimeMillis());
            o.addProperty("verifyCode", code(c, o, false));
        }
        result.addProperty("orderId", o.get("id").getAsInt());
        result.addProperty("orderNo", o.get("orderNo").getAsString());
        result.addProperty("mobile", o.get("receiverMobile").getAsString());
        result.addProperty("verifyCode", o.get("verifyCode").getAsString());
        result.addProperty("voiceType", "MSG_SENT");
        return result;
    }

    /** Sends the receiver the code that hands the parcel over, by SMS or by voice call. */
    private static String code(Call c, JsonObject o, boolean voice) {
        String mobile = o.get("receiverMobile").getAsString();
        c.state.sendSms(mobile, voice ? "delivery voice" : "delivery");
        return c.state.lastSmsCode(mobile);
    }

    /** A parcel the caller is delivering or has delivered, by param boxOrderId. */
    private static JsonObject myDelivery(Call c) {
        JsonObject o = c.state.find("collects", "id", c.intParam("boxOrderId", -1));
        if (o == null || !o.has("deliveredBy") || o.get("deliveredBy").getAsInt() != c.accountId()) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    private static Object handOver(Call c) {
        JsonObject o = myDelivery(c);
        if (!o.get("state").getAsString().equals("DELIVERING")) {
            throw new ApiError("该包裹已签收");
        }
        if (!o.get("verifyCode").getAsString().equals(c.param("verifyCode"))) {
            throw new ApiError("验证码错误");
        }
        o.addProperty("state", "DELIVERED");
        o.addProperty("deliveryTime", System.currentTimeMillis());
        JsonObject child = o.has("childId") ? c.state.find("childAccounts", "id", o.get("childId").getAsInt()) : null;
        if (child != null) {
            child.addProperty("todayDeliverNum", child.get("todayDeliverNum").getAsInt() + 1);
            child.addProperty("waitDeliverNum", Math.max(0, child.get("waitDeliverNum").getAsInt() - 1));
        }
        return null;
    }

    private static Object sendAgain(Call c) {
        JsonObject o = myDelivery(c);
        if (!o.get("orderNo").getAsString().equals(c.param("orderNo"))) {
            throw new ApiError("订单不存在");
        }
        o.addProperty("verifyCode", code(c, o, "true".equals(c.param("voice"))));
        return null;
    }

    private static Object deliveries(Call c) {
        JsonObject child = child(c);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        JsonArray items = new JsonArray();
        for (JsonObject o : c.state.rows("collects")) {
            if (deliveredFor(c, o, child) && o.get("deliveryTime").getAsLong() >= today.getTimeInMillis()) {
                JsonObject item = o.deepCopy();
                item.addProperty("orderId", o.get("id").getAsInt());
                item.addProperty("boxNo", c.state.find("boxes", "id", o.get("boxId").getAsInt()).get("boxNo").getAsString());
                item.addProperty("state", o.get("state").getAsString().equals("DELIVERED") ? "已签收" : "派送中");
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    private static Object emergencyOpens(Call c) {
        JsonArray items = JsonParser.parseString(c.required("items", "没有开箱记录")).getAsJsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String no = item.has("boxNo") ? item.get("boxNo").getAsString() : "";
            if (c.state.find("boxes", "lockNo", no) == null && c.state.find("boxes", "boxNo", no) == null) {
                throw new ApiError("盒子" + no + "不存在");
            }
        }
        for (JsonElement e : items) {
            JsonObject open = e.getAsJsonObject().deepCopy();
            open.addProperty("accountId", c.accountId());
            c.state.add("emergencyOpens", open);
        }
        return null;
    }
}

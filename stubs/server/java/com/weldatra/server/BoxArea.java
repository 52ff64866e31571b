package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The record and box codes: ship and receive records (10002021/22/23, from ShipArea's
 * shipments and packages), opening a box through its USB lock (10003001), repair reports
 * (10081016/17), a box's state (10081025), and paying to open boxes: a box's product (10081015),
 * the order (10081020), the payment's confirmation (10081022) (an unpaid order is cancelled by
 * MyBoxArea's 10007006, as the app calls it), and the paid orders by day (10081021). A box may be opened by its own net's accounts, or by one that paid to open it.
 * Tables: boxes {productId}, products, repairs, openOrders {accountId, orderNo, payAmt, boxNos,
 * paid, payTime, cancelled}.
 */
public final class BoxArea {

    private static final String OPEN_BOX = "OPEN_BOX";

    static void register(Routes r) {
        r.user("10002021", c -> batches(c, "accountId", "senderId"));
        r.user("10002022", c -> batches(c, "receiverId", "receiverId"));
        r.user("10002023", BoxArea::batchBoxes);
        r.user("10003001", BoxArea::openBox);
        r.user("10081015", c -> product(c, box(c)));
        r.user("10081016", BoxArea::reportRepair);
        r.user("10081017", BoxArea::repairs);
        r.user("10081020", BoxArea::order);
        r.user("10081021", BoxArea::paidOrders);
        r.user("10081022", BoxArea::confirm);
        r.user("10081025", BoxArea::boxState);
    }

    /** The account's batches, newest first: shipments grouped by batchNo, and packages. */
    private static Object batches(Call c, String shipmentField, String packageField) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>(c.state.rows("shipments"));
        rows.addAll(c.state.rows("packages"));
        Collections.reverse(rows);
        for (JsonObject row : rows) {
            JsonElement owner = row.get(row.has("items") ? packageField : shipmentField);
            if (owner != null && owner.getAsInt() == c.accountId()) {
                String batchNo = row.get("batchNo").getAsString();
                counts.put(batchNo, counts.containsKey(batchNo) ? counts.get(batchNo) + 1 : 1);
            }
        }
        List<JsonObject> batches = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject batch = new JsonObject();
            batch.addProperty("batchNo", e.getKey());
            batch.addProperty("count", e.getValue());
            batches.add(batch);
        }
        return c.page(batches);
    }

    /** A batch's boxes, by page, for its sender or receiver; a package's row lists its items. */
    private static Object batchBoxes(Call c) {
        String batchNo = c.required("batchNo", "批次号为空");
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonObject s : c.state.rows("shipments")) {
            if (s.get("batchNo").getAsString().equals(batchNo) && (isMe(c, s, "accountId") || isMe(c, s, "receiverId"))) {
                JsonObject row = s.deepCopy();
                if (s.has("receiveMobile")) {
                    row.add("receiverMobile", s.get("receiveMobile"));
                }
                row.add("productIds", new JsonArray());
                boxes.add(row);
            }
        }
        for (JsonObject p : c.state.rows("packages")) {
            if (p.get("batchNo").getAsString().equals(batchNo) && (isMe(c, p, "senderId") || isMe(c, p, "receiverId"))) {
                JsonObject row = new JsonObject();
                row.add("batchNo", p.get("batchNo"));
                row.add("boxNo", p.get("boxNo"));
                row.add("sendMobile", mobileOf(c, p.get("senderId")));
                row.add("sendTime", p.get("insertTime"));
                row.add("receiverMobile", mobileOf(c, p.get("receiverId")));
                row.add("receiveTime", p.has("receiverId") ? p.get("updateTime") : null);
                row.add("productIds", p.get("items"));
                boxes.add(row);
            }
        }
        return c.page(boxes);
    }

    private static Object openBox(Call c) {
        JsonObject box = c.state.find("boxes", "lockNo", c.required("lockNo", "请先获取锁号"));
        if (box == null) {
            throw new ApiError("锁号不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("canOpen", box.get("netId").getAsInt() == c.account().get("netId").getAsInt()
                || paidToOpen(c, box.get("boxNo").getAsString()));
        return result;
    }

    private static boolean paidToOpen(Call c, String boxNo) {
        for (JsonObject o : c.state.rows("openOrders")) {
            if (isMe(c, o, "accountId") && o.get("paid").getAsBoolean()
                    && ("," + o.get("boxNos").getAsString() + ",").contains("," + boxNo + ",")) {
                return true;
            }
        }
        return false;
    }

    private static Object reportRepair(Call c) {
        JsonObject box = box(c);
        JsonObject me = AccountArea.view(c.state, c.account());
        JsonObject repair = new JsonObject();
        repair.addProperty("accountId", c.accountId());
        repair.add("boxNo", box.get("boxNo"));
        repair.add("reportName", me.get("name"));
        repair.add("reportMobile", me.get("mobile"));
        repair.add("reportCompanyName", me.get("company"));
        repair.add("reportNetName", me.get("net"));
        repair.addProperty("address", c.param("place") == null ? "" : c.param("place"));
        repair.addProperty("problemDesc", c.required("problemDesc", "请录入备注信息"));
        repair.addProperty("createTime", System.currentTimeMillis());
        repair.addProperty("state", 0);
        return String.valueOf(c.state.add("repairs", repair).get("id").getAsInt());
    }

    /** The account's repair reports, newest first, by page. */
    private static Object repairs(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : c.state.rows("repairs")) {
            if (isMe(c, r, "accountId")) {
                mine.add(0, r);
            }
        }
        return c.page(mine);
    }

    /** A box as the state lookup shows it: its product, company, net and where it is. */
    private static Object boxState(Call c) {
        JsonObject box = box(c);
        JsonObject v = product(c, box);
        JsonObject net = c.state.find("nets", "id", box.get("netId").getAsString());
        JsonObject company = net == null ? null : c.state.find("companies", "id", net.get("companyId").getAsString());
        v.add("rfid", box.get("rfid"));
        v.add("lockNo", box.get("lockNo"));
        v.add("netId", box.get("netId"));
        v.add("netName", net == null ? null : net.get("name"));
        v.add("companyId", net == null ? null : net.get("companyId"));
        v.add("companyName", company == null ? null : company.get("name"));
        for (JsonObject a : c.state.rows("accounts")) {
            if (a.get("netId").equals(box.get("netId")) && a.get("permissions").getAsString().contains("1")) {
                v.add("netAdmin", a.get("name"));
                v.add("netAdminPhone", a.get("mobile"));
                break;
            }
        }
        v.addProperty("inWarehouse", box.has("whId") ? "是" : "否");
        v.addProperty("lock", box.has("sentBy") ? "否" : "是");
        return v;
    }

    /** Orders the boxes to open at their products' prices, unpaid, with its WeChat pay request. */
    private static Object order(Call c) {
        if (!"WECHAT".equals(c.param("payType"))) {
            throw new ApiError("不支持的支付方式");
        }
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder boxNos = new StringBuilder();
        JsonArray items;
        try {
            items = JsonParser.parseString(c.required("items", "请先扫箱码")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("订单商品有误");
        }
        for (JsonElement item : items) {
            JsonObject ordered = item.getAsJsonObject().getAsJsonObject("product");
            JsonObject box = c.state.find("boxes", "boxNo", ordered == null ? null : ordered.get("boxNo").getAsString());
            if (box == null || ("," + boxNos + ",").contains("," + box.get("boxNo").getAsString() + ",")) {
                throw new ApiError("订单商品有误");
            }
            total = total.add(product(c, box).get("price").getAsBigDecimal());
            boxNos.append(boxNos.length() == 0 ? "" : ",").append(box.get("boxNo").getAsString());
        }
        if (items.size() == 0 || items.size() != c.intParam("totalNum", -1)
                || total.compareTo(new BigDecimal(c.required("totalPrice", "金额有误"))) != 0) {
            throw new ApiError("订单金额有误");
        }
        JsonObject order = Payments.newOrder(c, "WECHAT", total, OPEN_BOX, "支付开箱");
        order.addProperty("boxNos", boxNos.toString());
        order.addProperty("netId", c.param("netId"));
        c.state.add("openOrders", order);
        JsonObject result = new JsonObject();
        result.add("id", order.get("id"));
        result.add("recordId", order.get("id"));
        result.add("orderNo", order.get("orderNo"));
        result.add("payType", order.get("payType"));
        result.add("payAmt", order.get("payAmt"));
        result.add("tradeType", order.get("tradeType"));
        result.add("orderInfoResponse", JsonParser.parseString(order.get("orderInfo").getAsString()));
        return result;
    }

    /** The caller's latest pay-to-open order that is neither paid nor cancelled, or null. */
    static JsonObject latestUnpaid(Call c) {
        JsonObject found = null;
        for (JsonObject order : c.state.rows("openOrders")) {
            if (isMe(c, order, "accountId") && !order.get("paid").getAsBoolean() && !order.has("cancelled")) {
                found = order;
            }
        }
        return found;
    }

    /** The caller's order of param orderNo, while it is neither paid nor cancelled. */
    private static JsonObject unpaid(Call c) {
        JsonObject order = c.state.find("openOrders", "orderNo", c.required("orderNo", "订单不存在"));
        if (order == null || !isMe(c, order, "accountId")) {
            throw new ApiError("订单不存在");
        }
        if (order.get("paid").getAsBoolean() || order.has("cancelled")) {
            throw new ApiError(order.has("cancelled") ? "订单已取消" : "订单已支付");
        }
        return order;
    }

    /** The client's word that WeChat paid (resultInfo "0") for the order and its boxes. */
    private static Object confirm(Call c) {
        JsonObject order = unpaid(c);
        if (!order.get("id").getAsString().equals(c.param("id")) || !"0".equals(c.param("resultInfo"))
                || !order.get("boxNos").getAsString().equals(c.param("boxNos")) || c.param("payAmt") == null
                || !c.param("payAmt").matches("\\d+(\\.\\d+)?")
                || order.get("payAmt").getAsBigDecimal().compareTo(new BigDecimal(c.param("payAmt"))) != 0) {
            throw new ApiError("支付结果无效");
        }
        order.addProperty("paid", true);
        order.addProperty("payTime", System.currentTimeMillis());
        return new JsonObject();
    }

    /** The account's paid open-box orders of one day ("yyyyMMdd"), newest first, as money out. */
    private static Object paidOrders(Call c) {
        String date = c.required("date", "请选择日期");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : c.state.rows("openOrders")) {
            if (isMe(c, o, "accountId") && o.get("paid").getAsBoolean()
                    && new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(o.get("payTime").getAsLong())).equals(date)) {
                JsonObject row = new JsonObject();
                row.addProperty("title", "支付开箱【" + o.get("orderNo").getAsString() + "】");
                row.add("time", o.get("payTime"));
                row.addProperty("amount", o.get("payAmt").getAsBigDecimal().negate());
                rows.add(row);
            }
        }
        Collections.sort(rows, Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
        return c.page(rows);
    }

    /** The box of param boxNo; refused when unknown. */
    private static JsonObject box(Call c) {
        String boxNo = c.required("boxNo", "请录入箱号");
        JsonObject box = c.state.find("boxes", "boxNo", boxNo);
        if (box == null) {
            throw new ApiError("箱号" + boxNo + "不存在");
        }
        return box;
    }

    /** A box and its product as the app reads them (DProduct). */
    private static JsonObject product(Call c, JsonObject box) {
        JsonObject product = box.has("productId") ? c.state.find("products", "id", box.get("productId").getAsString()) : null;
        if (product == null) {
            throw new ApiError("该箱未绑定产品");
        }
        JsonObject v = new JsonObject();
        v.add("boxNo", box.get("boxNo"));
        v.add("productId", product.get("id"));
        v.add("productName", product.get("name"));
        v.add("productType", product.get("spec"));
        v.add("price", product.get("price"));
        return v;
    }

    private static boolean isMe(Call c, JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsInt() == c.accountId();
    }

    private static JsonElement mobileOf(Call c, JsonElement accountId) {
        JsonObject a = accountId == null ? null : c.state.find("accounts", "id", accountId.getAsString());
        return a == null ? null : a.get("mobile");
    }
}

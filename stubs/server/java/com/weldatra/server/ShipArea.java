package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The shipping codes: boxes shipped (10003002) and received (10004001) by box number or, with
 * idType 2, by RFID tag; and packages, a box packed with items: shipped (10004011), listed
 * (10004013), updated (10004012) and received (10004015). A box in transit carries sentBy (the
 * shipping account), batchNo and, when white-listed, sentTo (the one mobile that may receive it).
 * Tables: boxes; shipments (one row a box shipped, completed on receipt); packages {boxNo,
 * batchNo, senderId, state 0 packed / 1 received, items: the item codes}.
 */
public final class ShipArea {

    static void register(Routes r) {
        r.user("10003002", ShipArea::ship);
        r.user("10004001", ShipArea::receive);
        r.user("10004011", ShipArea::packageShip);
        r.user("10004013", c -> items(pack(c, c.param("state") == null ? "0" : c.param("state"))));
        r.user("10004012", ShipArea::packageUpdate);
        r.user("10004015", ShipArea::packageReceive);
    }

    /** Ships each known box not already in transit; answers the ids (as sent) that shipped. */
    private static Object ship(Call c) {
        boolean white = "true".equals(c.param("isWhiteList"));
        String receiver = white ? c.mobile("receiverMobile") : c.param("receiverMobile");
        String batchNo = "S" + System.currentTimeMillis() + c.accountId();
        JsonArray shipped = new JsonArray();
        for (String id : ids(c, "boxNos")) {
            JsonObject box = box(c, id);
            if (box == null || box.has("sentBy")) {
                continue;
            }
            box.addProperty("sentBy", c.accountId());
            box.addProperty("batchNo", batchNo);
            if (white) {
                box.addProperty("sentTo", receiver);
            }
            JsonObject s = new JsonObject();
            s.addProperty("batchNo", batchNo);
            s.addProperty("boxNo", box.get("boxNo").getAsString());
            s.addProperty("accountId", c.accountId());
            s.addProperty("sendMobile", c.account().get("mobile").getAsString());
            s.addProperty("sendTime", System.currentTimeMillis());
            s.addProperty("receiverMobile", receiver == null ? "" : receiver);
            c.state.add("shipments", s);
            shipped.add(id);
        }
        return list(shipped);
    }

    /** Receives each box in transit that this account may take; answers the ids that it received. */
    private static Object receive(Call c) {
        String mobile = c.account().get("mobile").getAsString();
        JsonArray received = new JsonArray();
        for (String id : ids(c, "boxNos")) {
            JsonObject box = box(c, id);
            if (box == null || !box.has("sentBy") || box.has("sentTo") && !box.get("sentTo").getAsString().equals(mobile)) {
                continue;
            }
            for (JsonObject s : c.state.rows("shipments")) {
                if (s.get("batchNo").getAsString().equals(box.get("batchNo").getAsString())
                        && s.get("boxNo").getAsString().equals(box.get("boxNo").getAsString())) {
                    s.addProperty("receiverId", c.accountId());
                    s.addProperty("receiveMobile", mobile);
                    s.addProperty("receiveTime", System.currentTimeMillis());
                }
            }
            box.remove("sentBy");
            box.remove("sentTo");
            box.remove("batchNo");
            received.add(id);
        }
        return list(received);
    }

    private static Object packageShip(Call c) {
        String boxNo = c.required("boxNo", "请添加箱号");
        if (c.state.find("boxes", "boxNo", boxNo) == null) {
            throw new ApiError("箱号" + boxNo + "不存在");
        }
        for (JsonObject p : c.state.rows("packages")) {
            if (p.get("boxNo").getAsString().equals(boxNo) && p.get("state").getAsInt() == 0) {
                throw new ApiError("该箱已集包，请先收货");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("boxNo", boxNo);
        p.addProperty("batchNo", "P" + System.currentTimeMillis() + c.accountId());
        p.addProperty("senderId", c.accountId());
        p.addProperty("state", 0);
        p.addProperty("insertTime", System.currentTimeMillis());
        p.addProperty("updateTime", System.currentTimeMillis());
        p.add("items", codes(c));
        return c.state.add("packages", p).get("batchNo").getAsString();
    }

    private static Object packageUpdate(Call c) {
        JsonObject p = pack(c, "0");
        p.add("items", codes(c));
        p.addProperty("updateTime", System.currentTimeMillis());
        return items(p);
    }

    private static Object packageReceive(Call c) {
        JsonObject p = pack(c, "0");
        p.addProperty("state", 1);
        p.addProperty("receiverId", c.accountId());
        p.addProperty("updateTime", System.currentTimeMillis());
        return items(p);
    }

    /** The package of param boxNo in this state; refused when the box or such a package is unknown. */
    private static JsonObject pack(Call c, String state) {
        String boxNo = c.required("boxNo", "请先扫描箱号");
        if (c.state.find("boxes", "boxNo", boxNo) == null) {
            throw new ApiError("箱号" + boxNo + "不存在");
        }
        for (JsonObject p : c.state.rows("packages")) {
            if (p.get("boxNo").getAsString().equals(boxNo) && p.get("state").getAsString().equals(state)) {
                return p;
            }
        }
        throw new ApiError("0".equals(state) ? "该箱没有待收货的集包" : "该箱没有集包");
    }

    /** A package's items as the app reads them (ReProductBean), all on one page. */
    private static JsonObject items(JsonObject p) {
        JsonArray items = new JsonArray();
        for (JsonElement code : p.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", items.size() + 1);
            item.addProperty("productCode", code.getAsString());
            item.add("boxNo", p.get("boxNo"));
            item.add("batchNo", p.get("batchNo"));
            item.add("state", p.get("state"));
            item.add("insertTime", p.get("insertTime"));
            item.add("updateTime", p.get("updateTime"));
            items.add(item);
        }
        return list(items);
    }

    /** The param productIds as distinct item codes: 1 to 100 of them. */
    private static JsonArray codes(Call c) {
        JsonArray codes = new JsonArray();
        for (String code : ids(c, "productIds")) {
            codes.add(code);
        }
        if (codes.size() > 100) {
            throw new ApiError("最多只能扫描一百件商品");
        }
        return codes;
    }

    /** A comma-joined param as distinct, trimmed, non-blank ids; refused when it has none. */
    private static Set<String> ids(Call c, String param) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : c.required(param, "请先扫码").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The box with this number, or with this RFID tag when idType is 2; null when unknown. */
    private static JsonObject box(Call c, String id) {
        return c.state.find("boxes", "2".equals(c.param("idType")) ? "rfid" : "boxNo", id);
    }

    private static JsonObject list(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("hasNextPage", false);
        return result;
    }
}

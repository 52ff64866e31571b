package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The warehouse codes: boxes in and out of the account's store by box number or RFID tag,
 * issued to a member and taken back, order-based moves, the member search and the company's
 * warehouses. Tables: boxes (whId: the warehouse holding the box; holderId: the member it is
 * issued to), warehouses, accounts.
 */
public final class WarehouseArea {

    static void register(Routes r) {
        r.user("10081002", c -> {
            int store = store(c);
            return batch(c, "productList", box -> !box.has("whId") && !box.has("holderId") && put(box, "whId", store));
        });
        r.user("10081003", c -> {
            int store = store(c);
            return batch(c, "productList", box -> take(box, "whId", store));
        });
        r.user("10004101", c -> {
            int store = store(c);
            int member = member(c, "receiveMemberId");
            return batch(c, "boxIds", box -> take(box, "whId", store) && put(box, "holderId", member));
        });
        r.user("10004102", c -> {
            int store = store(c);
            int member = member(c, "revertMemberId");
            return batch(c, "boxIds", box -> take(box, "holderId", member) && put(box, "whId", store));
        });
        r.user("10081010", c -> order(c, true));
        r.user("10081011", c -> order(c, false));
        r.user("10002017", WarehouseArea::searchMembers);
        r.user("10002015", WarehouseArea::warehouses);
    }

    /** The id of the account's store, which must be one of its company's warehouses. */
    private static int store(Call c) {
        JsonObject wh = c.account().has("storeId") ? c.state.find("warehouses", "id", c.account().get("storeId").getAsString()) : null;
        if (wh == null || !wh.get("companyId").getAsString().equals(c.account().get("companyId").getAsString())) {
            throw new ApiError("你还没有创建仓库，请先创建仓库");
        }
        return wh.get("id").getAsInt();
    }

    /** A member of the account's company named by the param. */
    private static int member(Call c, String param) {
        JsonObject m = c.state.find("accounts", "id", c.required(param, "请先选择人员"));
        if (m == null || !m.get("companyId").getAsString().equals(c.account().get("companyId").getAsString())) {
            throw new ApiError("人员不存在");
        }
        return m.get("id").getAsInt();
    }

    private static boolean put(JsonObject box, String field, int value) {
        box.addProperty(field, value);
        return true;
    }

    /** Clears the field when it holds value; false (nothing changed) otherwise. */
    private static boolean take(JsonObject box, String field, int value) {
        if (!box.has(field) || box.get(field).getAsInt() != value) {
            return false;
        }
        box.remove(field);
        return true;
    }

    /**
     * The boxes the param lists (box numbers, or RFID tags with idType 2), null for an unknown one
     * (refused when all must be known); ids gets the ids as sent.
     */
    private static List<JsonObject> boxes(Call c, String param, List<String> ids, boolean all) {
        String field = "2".equals(c.param("idType")) ? "rfid" : "boxNo";
        List<JsonObject> boxes = new ArrayList<>();
        for (String id : c.required(param, "请先扫码").split(",")) {
            JsonObject box = c.state.find("boxes", field, id.trim());
            if (box == null && all) {
                throw new ApiError("箱子" + id.trim() + "不存在");
            }
            ids.add(id.trim());
            boxes.add(box);
        }
        return boxes;
    }

    /** Applies op to each box in turn; answers the ids (as sent) of the boxes it accepted. */
    private static Object batch(Call c, String param, Predicate<JsonObject> op) {
        List<String> ids = new ArrayList<>();
        List<JsonObject> boxes = boxes(c, param, ids, false);
        JsonArray items = new JsonArray();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i) != null && op.test(boxes.get(i))) {
                items.add(ids.get(i));
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("hasNextPage", false);
        return result;
    }

    /** All the boxes into (or out of) the company's warehouse whId, or none with the first fault. */
    private static Object order(Call c, boolean in) {
        JsonObject wh = c.state.find("warehouses", "id", c.required("whId", "请先选择仓库"));
        if (wh == null || !wh.get("companyId").getAsString().equals(c.account().get("companyId").getAsString())) {
            throw new ApiError("仓库不存在");
        }
        int whId = wh.get("id").getAsInt();
        List<String> ids = new ArrayList<>();
        List<JsonObject> boxes = boxes(c, "productList", ids, true);
        for (int i = 0; i < boxes.size(); i++) {
            JsonObject box = boxes.get(i);
            if (in ? box.has("whId") || box.has("holderId") : !box.has("whId") || box.get("whId").getAsInt() != whId) {
                throw new ApiError("箱子" + ids.get(i) + (in ? "已在库或已领用" : "不在该仓库"));
            }
        }
        for (JsonObject box : boxes) {
            if (in) {
                box.addProperty("whId", whId);
            } else {
                box.remove("whId");
            }
        }
        return String.valueOf(boxes.size());
    }

    /** The account's company's members whose mobile or name holds the keywords. */
    private static Object searchMembers(Call c) {
        String keywords = c.required("keywords", "请输入手机号");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.state.rows("accounts")) {
            if (a.get("companyId").getAsString().equals(c.account().get("companyId").getAsString())
                    && (a.get("mobile").getAsString().contains(keywords) || a.get("name").getAsString().contains(keywords))) {
                found.add(AccountArea.view(c.state, a));
            }
        }
        return c.page(found);
    }

    /** The warehouses of the account's own company. */
    private static Object warehouses(Call c) {
        String companyId = c.required("companyId", "缺少公司");
        if (!companyId.equals(c.account().get("companyId").getAsString())) {
            throw new ApiError("无权查看该公司的仓库");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject wh : c.state.rows("warehouses")) {
            if (wh.get("companyId").getAsString().equals(companyId)) {
                mine.add(wh);
            }
        }
        return c.page(mine);
    }
}

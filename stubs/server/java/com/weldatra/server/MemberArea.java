package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The people and organisation codes: the company's members (list, permissions, enable or
 * disable, unregister, move to another net), the company's nets to move to, the account's child
 * accounts (代派人) and the stock and box-opening statistics per net. Tables: accounts (state:
 * NORMAL, DISABLE or CANCEL; NORMAL when missing), nets (locked: disabled), childAccounts
 * {ownerId, name, mobile, address, todayDeliverNum, waitDeliverNum, deleted}, boxes (netId,
 * productId; available when IDLE, not in transit and not issued), products, openings {boxNo,
 * netId, openlockType, insertTime}: one row a box opened. The organisation list and its edits
 * have blank codes in the app, so they have none here.
 */
public final class MemberArea {

    private static final List<String> PERMISSIONS = Arrays.asList("1", "2", "3", "4", "6", "7");

    static void register(Routes r) {
        r.user("10004103", MemberArea::members);
        r.user("10004105", MemberArea::setPermissions);
        r.user("10004104", c -> {
            String type = c.param("type");
            if (!"DISABLE".equals(type) && !"ENABLE".equals(type)) {
                throw new ApiError("参数错误：type");
            }
            member(c).addProperty("state", "DISABLE".equals(type) ? "DISABLE" : "NORMAL");
            return "操作成功";
        });
        r.user("10004107", c -> {
            member(c).addProperty("state", "CANCEL");
            return "操作成功";
        });
        r.user("10004108", c -> {
            JsonObject member = member(c);
            JsonObject net = c.state.find("nets", "id", c.required("netId", "请选择组织"));
            if (net == null || !same(net, "companyId", c.account(), "companyId")) {
                throw new ApiError("组织不存在");
            }
            if (net.has("locked") && net.get("locked").getAsBoolean()) {
                throw new ApiError("该组织已被禁用");
            }
            member.addProperty("netId", net.get("id").getAsInt());
            return "操作成功";
        });
        r.user("10002024", MemberArea::nets);
        r.user("10010001", MemberArea::childAccounts);
        r.user("10010004", c -> {
            String mobile = c.mobile("mobile");
            if (child(c, mobile) != null) {
                throw new ApiError("代派点已经存在!10005017");
            }
            JsonObject result = new JsonObject();
            result.addProperty("sendId", c.state.sendSms(mobile, "child"));
            return result;
        });
        r.user("10010002", MemberArea::addChildAccount);
        r.user("10010003", MemberArea::deleteChildAccounts);
        r.user("10081019", c -> statistics(c, "6", false));
        r.user("10081018", c -> statistics(c, "7", true));
    }

    // ---- members

    private static void need(Call c, String permission) {
        if (!split(text(c.account(), "permissions")).contains(permission)) {
            throw new ApiError("抱歉，你没有该权限");
        }
    }

    private static String stateOf(JsonObject account) {
        String state = text(account, "state");
        return state.isEmpty() ? "NORMAL" : state;
    }

    /** The member named by memberId: another, not unregistered account of the caller's company. */
    private static JsonObject member(Call c) {
        need(c, "2");
        JsonObject m = c.state.find("accounts", "id", c.required("memberId", "请选择人员"));
        if (m == null || !same(m, "companyId", c.account(), "companyId") || "CANCEL".equals(stateOf(m))) {
            throw new ApiError("人员不存在");
        }
        if (m.get("id").getAsInt() == c.accountId()) {
            throw new ApiError("不能操作自己的账号");
        }
        return m;
    }

    private static JsonObject memberView(State state, JsonObject account) {
        JsonObject v = AccountArea.view(state, account);
        v.addProperty("state", stateOf(account));
        v.addProperty("memberId", account.get("id").getAsString());
        return v;
    }

    /** The company's other members whose name or mobile contains the keywords. */
    private static Object members(Call c) {
        need(c, "2");
        String keywords = c.param("keywords") == null ? "" : c.param("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.state.rows("accounts")) {
            if (a.get("id").getAsInt() != c.accountId() && same(a, "companyId", c.account(), "companyId")
                    && !"CANCEL".equals(stateOf(a))
                    && (text(a, "name").contains(keywords) || text(a, "mobile").contains(keywords))) {
                found.add(memberView(c.state, a));
            }
        }
        return c.page(found);
    }

    /**
     * Sets a member's permissions to the given list. Each code added or removed must be one the
     * caller holds, and only a NORMAL member's can change.
     */
    private static Object setPermissions(Call c) {
        JsonObject m = member(c);
        if (!"NORMAL".equals(stateOf(m))) {
            throw new ApiError("该人员已被禁用");
        }
        Set<String> wanted = split(c.param("permissions"));
        Set<String> held = split(text(m, "permissions"));
        Set<String> mine = split(text(c.account(), "permissions"));
        Set<String> changed = new LinkedHashSet<>(wanted);
        changed.addAll(held);
        for (String p : changed) {
            if (!PERMISSIONS.contains(p)) {
                throw new ApiError("参数错误：permissions");
            }
            if (wanted.contains(p) != held.contains(p) && !mine.contains(p)) {
                throw new ApiError("抱歉，你没有该权限");
            }
        }
        String permissions = String.join(",", wanted);
        m.addProperty("permissions", permissions);
        JsonObject result = new JsonObject();
        result.addProperty("dealFlag", "SUCCESS");
        result.addProperty("dealMsg", "权限修改成功");
        result.addProperty("permissions", permissions);
        return result;
    }

    // ---- nets

    private static List<JsonObject> companyNets(Call c) {
        List<JsonObject> nets = new ArrayList<>();
        for (JsonObject net : c.state.rows("nets")) {
            if (same(net, "companyId", c.account(), "companyId")) {
                nets.add(net);
            }
        }
        return nets;
    }

    /** A net as the app reads it (DOrgnization). */
    private static JsonObject netView(JsonObject net) {
        JsonObject v = net.deepCopy();
        v.addProperty("state", net.has("locked") && net.get("locked").getAsBoolean() ? "DISABLE" : "ENABLE");
        return v;
    }

    /** The company's nets whose name contains the keywords. */
    private static Object nets(Call c) {
        if (!c.account().get("companyId").getAsString().equals(c.param("companyId"))) {
            throw new ApiError("组织不存在");
        }
        String keywords = c.param("keywords") == null ? "" : c.param("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject net : companyNets(c)) {
            if (text(net, "name").contains(keywords)) {
                found.add(netView(net));
            }
        }
        return c.page(found);
    }

    // ---- child accounts

    private static JsonObject child(Call c, String mobile) {
        for (JsonObject row : c.state.rows("childAccounts")) {
            if (row.get("ownerId").getAsInt() == c.accountId() && !row.has("deleted") && mobile.equals(text(row, "mobile"))) {
                return row;
            }
        }
        return null;
    }

    /** The caller's child accounts whose name, mobile or address contains keyWord. */
    private static Object childAccounts(Call c) {
        String keyWord = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : c.state.rows("childAccounts")) {
            if (row.get("ownerId").getAsInt() == c.accountId() && !row.has("deleted")
                    && (text(row, "name").contains(keyWord) || text(row, "mobile").contains(keyWord)
                    || text(row, "address").contains(keyWord))) {
                found.add(row);
            }
        }
        return c.page(found);
    }

    private static Object addChildAccount(Call c) {
        String name = c.required("name", "请输入代派人姓名");
        String mobile = c.mobile("mobile");
        String place = c.required("place", "请输入代派点地址");
        c.state.checkSms(c.param("sendId"), mobile, c.required("verifyCode", "请输入验证码"), "child");
        if (child(c, mobile) != null) {
            throw new ApiError("代派点已经添加!");
        }
        JsonObject row = new JsonObject();
        row.addProperty("ownerId", c.accountId());
        row.addProperty("name", name);
        row.addProperty("mobile", mobile);
        row.addProperty("address", place);
        row.addProperty("todayDeliverNum", 0);
        row.addProperty("waitDeliverNum", 0);
        c.state.add("childAccounts", row);
        return null;
    }

    /** Deletes the caller's child accounts listed in idS (a JSON array of ids). */
    private static Object deleteChildAccounts(Call c) {
        JsonArray ids;
        try {
            ids = JsonParser.parseString(c.required("idS", "请选择要删除的代派人")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("参数错误：idS");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject row = c.state.find("childAccounts", "id", id.getAsString());
            if (row == null || row.get("ownerId").getAsInt() != c.accountId() || row.has("deleted")) {
                throw new ApiError("代派人不存在");
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new ApiError("请选择要删除的代派人");
        }
        for (JsonObject row : rows) {
            row.addProperty("deleted", true);
        }
        return null;
    }

    // ---- statistics

    /**
     * {items: each company net, owner: the caller's net}, each with its counts over the company
     * ("all") and over the net, and child: the same counts per product (stock) or per product and
     * opening type (openings).
     */
    private static Object statistics(Call c, String permission, boolean openings) {
        need(c, permission);
        List<JsonObject> nets = companyNets(c);
        Set<String> netIds = new LinkedHashSet<>();
        for (JsonObject net : nets) {
            netIds.add(net.get("id").getAsString());
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject row : c.state.rows(openings ? "openings" : "boxes")) {
            if (netIds.contains(text(row, "netId"))) {
                records.add(row);
            }
        }
        JsonArray items = new JsonArray();
        JsonObject owner = null;
        for (JsonObject net : nets) {
            JsonObject row = netView(net);
            String netId = net.get("id").getAsString();
            if (openings) {
                countOpenings(c.state, row, records, netId);
            } else {
                countStock(c.state, row, records, netId);
            }
            items.add(row);
            if (same(net, "id", c.account(), "netId")) {
                owner = row;
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.add("owner", owner);
        return result;
    }

    private static boolean available(JsonObject box) {
        return "IDLE".equals(text(box, "state")) && !box.has("sentBy") && !box.has("holderId");
    }

    private static void countStock(State state, JsonObject row, List<JsonObject> boxes, String netId) {
        int[] counts = new int[4];
        Map<String, int[]> byProduct = new LinkedHashMap<>();
        for (JsonObject box : boxes) {
            int[] product = byProduct.computeIfAbsent(text(box, "productId"), k -> new int[4]);
            for (int[] n : new int[][]{counts, product}) {
                n[0]++;
                n[1] += available(box) ? 1 : 0;
                n[2] += netId.equals(text(box, "netId")) ? 1 : 0;
                n[3] += netId.equals(text(box, "netId")) && available(box) ? 1 : 0;
            }
        }
        String[] names = {"allTotalNum", "allAvailableNum", "netTotalNum", "netAvailableNum"};
        JsonArray child = new JsonArray();
        for (Map.Entry<String, int[]> e : byProduct.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("id", child.size() + 1);
            p.addProperty("productName", productName(state, e.getKey()));
            for (int i = 0; i < 4; i++) {
                p.addProperty(names[i], e.getValue()[i]);
            }
            child.add(p);
        }
        for (int i = 0; i < 4; i++) {
            row.addProperty(names[i], counts[i]);
        }
        row.add("child", child);
    }

    private static void countOpenings(State state, JsonObject row, List<JsonObject> openings, String netId) {
        int all = 0;
        int net = 0;
        Map<String, JsonObject> byKind = new LinkedHashMap<>();
        for (JsonObject o : openings) {
            JsonObject box = state.find("boxes", "boxNo", text(o, "boxNo"));
            String productId = box == null ? "" : text(box, "productId");
            JsonObject p = byKind.computeIfAbsent(productId + "/" + text(o, "openlockType"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("id", byKind.size() + 1);
                n.addProperty("productName", productName(state, productId));
                n.addProperty("openlockType", text(o, "openlockType"));
                n.addProperty("allAmount", 0);
                n.addProperty("totalAmount", 0);
                return n;
            });
            boolean here = netId.equals(text(o, "netId"));
            all++;
            net += here ? 1 : 0;
            p.addProperty("allAmount", p.get("allAmount").getAsInt() + 1);
            p.addProperty("totalAmount", p.get("totalAmount").getAsInt() + (here ? 1 : 0));
        }
        JsonArray child = new JsonArray();
        for (JsonObject p : byKind.values()) {
            child.add(p);
        }
        row.addProperty("allAmount", all);
        row.addProperty("totalAmount", net);
        row.add("child", child);
    }

    private static String productName(State state, String productId) {
        JsonObject product = state.find("products", "id", productId);
        return product == null ? "未知产品" : text(product, "name");
    }

    // ---- helpers

    private static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean same(JsonObject a, String fa, JsonObject b, String fb) {
        return text(a, fa).equals(text(b, fb));
    }

    private static Set<String> split(String list) {
        Set<String> set = new LinkedHashSet<>();
        for (String p : list == null ? new String[0] : list.split(",")) {
            if (!p.trim().isEmpty()) {
                set.add(p.trim());
            }
        }
        return set;
    }
}

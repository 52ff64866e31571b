package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One request to a service code: its params, the caller's account (when its token is valid) and
 * the backend's state, with the small helpers the services share.
 */
public class Call {
    public final String code;
    public final String version;
    public final JsonObject params;
    public final State state;
    /** "http://host:port" as the app reached this server, for the addresses handed out. */
    public final String baseUrl;
    final JsonObject account;

    Call(String code, String version, JsonObject params, State state, String baseUrl, JsonObject account) {
        this.code = code;
        this.version = version;
        this.params = params;
        this.state = state;
        this.baseUrl = baseUrl;
        this.account = account;
    }

    /** The logged-in account; always there for codes registered with Routes.user. */
    public JsonObject account() {
        if (account == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        return account;
    }

    public int accountId() {
        return account().get("id").getAsInt();
    }

    /** A param's text, null when it is missing. */
    public String param(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A param that must be given and not blank; otherwise the request is refused with message. */
    public String required(String name, String message) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(message);
        }
        return value.trim();
    }

    /** A param that must be a mobile number (11 digits starting with 1). */
    public String mobile(String name) {
        String value = required(name, "请输入手机号");
        if (!value.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        return value;
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误：" + name);
        }
    }

    /**
     * One page of rows, by the params currentPage (or pageNum, or page; 1 first) and pageSize:
     * {items, hasNextPage, currentPage, pageSize, total}.
     */
    public JsonObject page(List<JsonObject> rows) {
        int page = intParam("currentPage", intParam("pageNum", intParam("page", 1)));
        int size = intParam("pageSize", 20);
        page = Math.max(page, 1);
        size = size > 0 ? size : 20;
        JsonArray items = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(rows.size(), from + size); i++) {
            items.add(rows.get((int) i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("hasNextPage", from + size < rows.size());
        result.addProperty("currentPage", page);
        result.addProperty("pageSize", size);
        result.addProperty("total", rows.size());
        return result;
    }

    /** The address at which an uploaded or generated file is served. */
    public String fileUrl(String fileId) {
        return baseUrl + "/files/" + fileId;
    }
}

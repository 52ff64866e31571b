package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The account codes: the start's update check, the SMS login, the account, its avatar, the message
 * centre and the protocols. Tables: accounts, companies, nets, messages, protocols, questions;
 * object: update.
 */
public final class AccountArea {

    static void register(Routes r) {
        r.open("10001001", AccountArea::login);
        r.open("10001002", AccountArea::sendLoginCode);
        r.open("10001003", AccountArea::checkUpdate);
        r.user("10001004", AccountArea::info);
        r.user("10001008", AccountArea::setAvatar);
        r.user("10001009", AccountArea::messages);
        r.user("10001010", AccountArea::readMessage);
        r.open("10008001", AccountArea::protocols);
    }

    /** An account as the app reads it (AccountInfo): its record plus its company's and net's names. */
    public static JsonObject view(State state, JsonObject account) {
        JsonObject v = account.deepCopy();
        JsonObject company = state.find("companies", "id", account.get("companyId").getAsString());
        JsonObject net = state.find("nets", "id", account.get("netId").getAsString());
        v.addProperty("company", company == null ? "" : company.get("name").getAsString());
        v.addProperty("net", net == null ? "" : net.get("name").getAsString());
        return v;
    }

    /** The caller's account view, with its company's logo as the company list sends it. */
    private static Object info(Call c) {
        JsonObject v = view(c.state, c.account());
        JsonObject company = c.state.find("companies", "id", c.account().get("companyId").getAsString());
        v.addProperty("companyIconUrl", company == null ? "" : CoreArea.logo(c, company));
        return v;
    }

    private static Object sendLoginCode(Call c) {
        String mobile = c.mobile("mobile");
        if (c.state.find("accounts", "mobile", mobile) == null) {
            throw new ApiError("该手机号未注册，请先注册");
        }
        JsonObject result = new JsonObject();
        result.addProperty("sendId", c.state.sendSms(mobile, "login"));
        return result;
    }

    private static Object login(Call c) {
        String mobile = c.mobile("mobile");
        c.state.checkSms(c.param("sendId"), mobile, c.required("code", "请输入验证码"), "login");
        JsonObject account = c.state.find("accounts", "mobile", mobile);
        if (account == null) {
            throw new ApiError("该手机号未注册，请先注册");
        }
        int id = account.get("id").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("token", c.state.login(id));
        result.add("certificated", account.get("certificated"));
        result.addProperty("registrationID", "");
        result.addProperty("userTag", "user_" + id);
        return result;
    }

    /** The seed's latest version against the app's versionCode; the apk is made on first ask. */
    private static Object checkUpdate(Call c) {
        int current = c.intParam("versionCode", -1);
        if (current < 0) {
            throw new ApiError("缺少版本号");
        }
        JsonObject u = c.state.object("update").deepCopy();
        int latest = u.get("versionCode").getAsInt();
        boolean update = latest > current;
        u.addProperty("update", update);
        u.addProperty("force", update && u.get("force").getAsBoolean());
        int size = u.has("apkSize") ? u.remove("apkSize").getAsInt() : 100000;
        if (update) {
            String name = "green-" + u.get("versionName").getAsString() + ".apk";
            if (c.state.file(name) == null) {
                byte[] apk = new byte[size];
                new Random(latest).nextBytes(apk);
                c.state.putFile(name, "", apk);
            }
            u.addProperty("url", c.fileUrl(name));
        }
        return u;
    }

    private static Object setAvatar(Call c) {
        String fileId = c.required("fileId", "请先上传头像");
        if (c.state.file(fileId) == null) {
            throw new ApiError("文件不存在");
        }
        String url = c.fileUrl(fileId);
        c.account().addProperty("portraitIconUrl", url);
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        return result;
    }

    /** The account's messages, newest first, by page. */
    private static Object messages(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : c.state.rows("messages")) {
            if (m.get("accountId").getAsInt() == c.accountId()) {
                mine.add(m);
            }
        }
        Collections.sort(mine, Comparator.comparingLong((JsonObject m) -> m.get("insertTime").getAsLong()).reversed());
        return c.page(mine);
    }

    /** Marks one of the account's messages read and answers it. */
    private static Object readMessage(Call c) {
        int id = c.intParam("recordId", -1);
        JsonObject message = c.state.find("messages", "id", id);
        if (message == null || message.get("accountId").getAsInt() != c.accountId()) {
            throw new ApiError("消息不存在");
        }
        message.addProperty("state", "READ");
        message.addProperty("updateTime", System.currentTimeMillis());
        return message.deepCopy();
    }

    private static Object protocols(Call c) {
        JsonObject result = new JsonObject();
        result.add("protocols", array(c.state.rows("protocols")));
        result.add("questions", array(c.state.rows("questions")));
        return result;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }
}

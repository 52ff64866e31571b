package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend's data in memory: the seed's tables (arrays of records with an "id") and objects,
 * changed by the requests, plus the SMS codes sent, the login tokens and the uploaded files.
 * Every method locks the state, so tests may read it while the server runs.
 */
public class State {
    private final JsonObject data;
    private final Map<String, String[]> smsBySendId = new HashMap<>();
    private final Map<String, String> lastSmsByMobile = new HashMap<>();
    private final Map<String, Integer> accountByToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new SecureRandom();
    private int fileCount;

    State(JsonObject seed) {
        data = seed.deepCopy();
    }

    /** The records of a table (the records themselves: changing one changes the state). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(table);
        if (array != null) {
            for (JsonElement e : array) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** A seed object such as "update", created empty when missing. */
    public synchronized JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first record whose field has this value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : rows(table)) {
            JsonElement e = row.get(field);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a record under the next free id and returns it. */
    public synchronized JsonObject add(String table, JsonObject row) {
        int id = 0;
        for (JsonObject r : rows(table)) {
            id = Math.max(id, r.get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        data.getAsJsonArray(table).add(row);
        return row;
    }

    /**
     * Sends a new random 4-digit code to a mobile, for one purpose (login, register, ...), and
     * returns the sendId that the later check names. The SMS gateway is stdout.
     */
    public synchronized String sendSms(String mobile, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        String sendId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        smsBySendId.put(sendId, new String[]{mobile, code, purpose});
        lastSmsByMobile.put(mobile, code);
        System.out.println("[SMS gateway] to " + mobile + ": " + purpose + " code " + code + " (sendId " + sendId + ")");
        return sendId;
    }

    /** Checks a code against its sendId and uses it up; refuses a wrong code or sendId. */
    public synchronized void checkSms(String sendId, String mobile, String code, String purpose) {
        String[] sms = sendId == null ? null : smsBySendId.get(sendId);
        if (sms == null || !sms[0].equals(mobile) || !sms[2].equals(purpose)) {
            throw new ApiError("验证码已失效，请重新获取");
        }
        if (!sms[1].equals(code)) {
            throw new ApiError("验证码错误");
        }
        smsBySendId.remove(sendId);
    }

    /** The last code sent to a mobile (for tests), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSmsByMobile.get(mobile);
    }

    /** Starts a session for an account and returns its token. */
    public synchronized String login(int accountId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accountByToken.put(token, accountId);
        return token;
    }

    /** The account a token belongs to, or null. */
    public synchronized JsonObject accountOf(String token) {
        Integer id = token == null ? null : accountByToken.get(token);
        return id == null ? null : find("accounts", "id", id);
    }

    /** Stores a file under the given id, or a new one ending in ext, and returns the id. */
    public synchronized String putFile(String id, String ext, byte[] bytes) {
        String fileId = id != null ? id : "f" + (++fileCount) + ext;
        files.put(fileId, bytes);
        return fileId;
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }
}

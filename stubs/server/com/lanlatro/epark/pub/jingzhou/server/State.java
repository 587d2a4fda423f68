// Replacement for the parking backend: the in-memory state every area reads and changes.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class State {
    /** Tables by name ("users", "cars", "orders" ...): rows are JSON objects. */
    private final Map<String, JSONArray> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private JSONObject seed;

    State() {
        reset();
    }

    void reset() {
        tables.clear();
        tokens.clear();
        seed = Backend.loadSeed();
    }

    /** A seed list (parks, stations, menus ...) as loaded from seed.json; shared, do not change it. */
    public JSONArray seed(String key) {
        JSONArray a = seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public JSONObject seedObject(String key) {
        return seed.getJSONObject(key);
    }

    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The first row of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.toString().equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** Rows of a table that belong to a user (field userId). */
    public JSONArray rowsOf(String table, String userId) {
        JSONArray out = new JSONArray();
        for (Object o : table(table)) {
            if (userId != null && userId.equals(((JSONObject) o).getString("userId"))) {
                out.add(o);
            }
        }
        return out;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Finds or makes the user of a mobile number; a new user starts with an empty wallet. */
    public JSONObject userByMobile(String mobile) {
        JSONObject user = find("users", "mobile", mobile);
        if (user == null) {
            user = new JSONObject(true);
            user.put("userId", newId());
            user.put("mobile", mobile);
            user.put("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.put("balance", "0.00");
            table("users").add(user);
        }
        return user;
    }

    /** Logs a user in: a fresh token for it. */
    public String login(JSONObject user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("userId"));
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public JSONObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    /** Wallet balance in yuan. */
    public BigDecimal balance(JSONObject user) {
        return new BigDecimal(user.getString("balance"));
    }

    /** Changes the balance by a signed yuan amount and writes a wallet record. */
    public void addBalance(JSONObject user, BigDecimal yuan, String useTypeName, String useTypeDetailName) {
        user.put("balance", balance(user).add(yuan).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        JSONObject record = new JSONObject(true);
        record.put("userId", user.getString("userId"));
        record.put("amount", yuan.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        record.put("useTypeName", useTypeName);
        record.put("useTypeDetailName", useTypeDetailName);
        record.put("createTime", now());
        table("walletRecords").add(record);
    }

    /** The time now as the app shows it, yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}

// Replacement for the parking backend: one request as the handlers see it.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Call {
    public final String method;
    public final String token;
    public final JSONObject params;
    /** The logged-in user of the token, or null. */
    public final JSONObject user;

    Call(String method, String token, JSONObject params, JSONObject user) {
        this.method = method;
        this.token = token;
        this.params = params;
        this.user = user;
    }

    public String param(String key) {
        return params.getString(key);
    }

    public int intParam(String key, int def) {
        String v = params.getString(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    /** A param that carries JSON text inside a string (plates, orders, discountInfoStr, urlList). */
    public JSONArray jsonArrayParam(String key) {
        Object v = params.get(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        return v == null || v.toString().isEmpty() ? new JSONArray() : JSON.parseArray(v.toString());
    }

    public String userId() {
        return user == null ? null : user.getString("userId");
    }
}

// Replacement for the parking backend: accounts, log in, SMS and captcha codes, user, cars, profile.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONObject;

class AccountArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        State state = backend.state;
        backend.onUser("getUser", call -> Backend.ok(userInfo(state, call.user)));
    }

    /** The user's info: the flat fields, and the same again under content.data (bean.User reads it there). */
    static JSONObject userInfo(State state, JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("userId", user.getString("userId"));
        info.put("nickName", user.getString("nickName"));
        info.put("mobile", user.getString("mobile"));
        info.put("fullMobile", user.getString("mobile"));
        info.put("avatar", user.getString("avatar"));
        info.put("walletBalance", user.getString("balance"));
        info.put("bindCarNum", state.rowsOf("cars", user.getString("userId")).size());
        JSONObject content = new JSONObject(true);
        content.put("code", "200");
        content.put("data", info.clone());
        info.put("content", content);
        return info;
    }
}

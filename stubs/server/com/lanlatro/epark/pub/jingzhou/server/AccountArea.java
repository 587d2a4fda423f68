// Replacement for the parking backend: accounts, log in, SMS and captcha codes, user, cars, profile.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

class AccountArea implements Backend.Area {

    private final Random random = new Random();

    @Override
    public void register(Backend backend) {
        State state = backend.state;
        backend.onUser("getUser", call -> Backend.ok(userInfo(state, call.user)));
        // The SMS gateway: the code is made and kept here (table smsCodes); tests read it from the state.
        backend.on("postRegisterSms", call -> {
            String mobile = call.param("authId");
            if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$")) {
                return Backend.fail(500, "手机号码有误");
            }
            JSONObject captcha = state.find("captchas", "captchaTimestamp", call.param("captchaTimestamp"));
            if (call.param("captchaCode") != null
                    && (captcha == null || !captcha.getString("code").equalsIgnoreCase(call.param("captchaCode")))) {
                return Backend.fail(500, "图形验证码错误");
            }
            JSONObject sms = state.find("smsCodes", "mobile", mobile);
            if (sms == null) {
                sms = new JSONObject(true);
                sms.put("mobile", mobile);
                state.table("smsCodes").add(sms);
            }
            sms.put("code", String.format("%06d", random.nextInt(1000000)));
            return Backend.ok(null);
        });
        backend.on("login", call -> {
            String mobile = call.param("mobile");
            JSONObject sms = state.find("smsCodes", "mobile", mobile);
            if (sms == null) {
                return Backend.fail(500, "请先获取验证码");
            }
            if (!sms.getString("code").equals(call.param("smsCode"))) {
                return Backend.fail(500, "验证码错误");
            }
            state.table("smsCodes").remove(sms);
            JSONObject user = state.userByMobile(mobile);
            String token = state.login(user);
            JSONObject data = new JSONObject(true);
            data.put("accessToken", token);
            data.put("refreshToken", state.newId() + token);
            data.put("sessionId", token);
            data.put("userId", user.getString("userId"));
            data.put("mobile", mobile);
            data.put("nickName", user.getString("nickName"));
            data.put("zhengqi", enterprise(state, mobile) != null ? "01" : "00");
            data.put("shanghu", user.getBooleanValue("isMerchant") ? "01" : "00");
            data.put("userDeal", "https://parking.example/app-h5/#/pages/userDeal");
            data.put("privacyDeal", "https://parking.example/app-h5/#/pages/privacyDeal");
            return Backend.ok(data);
        });
        backend.on("logout", call -> {
            state.logout(call.token);
            return Backend.ok(null);
        });
        // Menus (home-nav, my-nav) and banners (home-banner): the "10000" gateway, from the seed data.
        backend.on("getappMenuChart", call -> {
            JSONArray out = new JSONArray();
            for (Object code : call.jsonArrayParam("standCodes")) {
                JSONArray items = "home-banner".equals(code) ? state.seed("banners") : menu(state, String.valueOf(code));
                JSONArray putting = new JSONArray();
                for (Object o : items) {
                    JSONObject item = (JSONObject) ((JSONObject) o).clone();
                    if ("欠费补缴".equals(item.getString("title"))) {
                        item.put("arrearsCount", arrearsCount(state, call.userId()));
                    }
                    if ("我的车辆".equals(item.getString("title"))) {
                        item.put("bindCarNum", state.rowsOf("cars", call.userId()).size());
                    }
                    putting.add(item);
                }
                JSONObject stand = new JSONObject(true);
                stand.put("standCode", code);
                stand.put("standId", code);
                stand.put("puttingList", putting);
                out.add(stand);
            }
            return Backend.gateway(true, "", out);
        });
        backend.on("getAnnounceMent", call -> Backend.ok(state.seed("announcements")));
        backend.on("getAnnounceMentInfo", call -> {
            for (Object o : state.seed("announcements")) {
                if (((JSONObject) o).getString("announcementId").equals(call.param("announcementId"))) {
                    return Backend.ok(o);
                }
            }
            return Backend.fail(500, "公告不存在");
        });
        backend.on("getInfoList", call -> Backend.ok(Backend.page(state.seed("news"), call)));
        // My cars with the parking they are in now (orders of status "0").
        backend.onUser("getCarFee", call -> {
            JSONArray out = new JSONArray();
            for (Object o : state.rowsOf("cars", call.userId())) {
                JSONObject car = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("plate", car.getString("plate"));
                row.put("noFeel", car.getBooleanValue("noFeel"));
                JSONObject order = null;
                for (Object r : state.table("orders")) {
                    JSONObject candidate = (JSONObject) r;
                    if (car.getString("plate").equals(candidate.getString("plate")) && "0".equals(candidate.getString("status"))) {
                        order = candidate;
                    }
                }
                if (order != null) {
                    row.put("parkRecordId", order.getString("parkRecordId"));
                    row.put("parkName", order.getString("parkName"));
                    row.put("enterTime", order.getString("enterTime"));
                    row.put("unpaidAmount", OrderArea.view(state, order, null).getIntValue("unpaidAmount"));
                }
                out.add(row);
            }
            return Backend.ok(out);
        });
    }

    static JSONArray menu(State state, String standCode) {
        for (Object o : state.seed("menus")) {
            if (standCode.equals(((JSONObject) o).getString("standCode"))) {
                return ((JSONObject) o).getJSONArray("puttingList");
            }
        }
        return new JSONArray();
    }

    /** Unpaid debt orders of the user's cars (table debts, by plate). */
    static int arrearsCount(State state, String userId) {
        int n = 0;
        for (String plate : OrderArea.plates(state, userId)) {
            n += DebtArea.unpaid(state, plate).size();
        }
        return n;
    }

    /** The enterprise (政企) a mobile operates for, from the seed's operators, or null. */
    static JSONObject enterprise(State state, String mobile) {
        for (Object o : state.seed("enterprises")) {
            JSONObject enterprise = (JSONObject) o;
            if (enterprise.getJSONArray("operators") != null && enterprise.getJSONArray("operators").contains(mobile)) {
                return enterprise;
            }
        }
        return null;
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
        int coupons = 0;
        for (Object o : state.rowsOf("coupons", user.getString("userId"))) {   // as the 可使用 tab lists them
            if (WalletArea.coupon(state, user.getString("userId"), ((JSONObject) o).getString("couponRecordId")) != null) {
                coupons++;
            }
        }
        info.put("couponNum", coupons);
        info.put("integral", user.getIntValue("integral"));
        info.put("arrearsCount", arrearsCount(state, user.getString("userId")));
        JSONObject enterprise = enterprise(state, user.getString("mobile"));   // 政企: the enterprise this user operates for
        if (enterprise != null) {
            info.put("enterpriseId", enterprise.getString("enterpriseId"));
            info.put("enterpriseName", enterprise.getString("enterpriseName"));
        }
        JSONObject content = new JSONObject(true);
        content.put("code", "200");
        content.put("data", info.clone());
        info.put("content", content);
        return info;
    }
}

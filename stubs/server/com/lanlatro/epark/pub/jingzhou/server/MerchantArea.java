// Replacement for the parking backend: menus, merchant coupons, enterprise and mall.
//
// Merchants are users with "isMerchant" true; their merchant id is their userId (getMerchantToken answers it as
// data.userId, the app keeps it in MoreServiceActivity.merchantId). Seed "merchantCoupons": the coupons merchants may
// buy, per park (parkId, parkName, parkType "0" car park / "1" roadside, couponId, couponName, couponType 1 minutes /
// 2 cents / 3 free, value, price in cents, startTime, endTime). Tables: "merchantPurchases" (a purchase: merchantId,
// purchaseId, the coupon's fields, number, left (not yet given away), totalPrice, byDate), given coupons go to
// WalletArea's "coupons" table of the customer. The mall (an outside shop) is a second small server here: its
// address is the system property jingzhou.mall, read by MoreServiceActivity.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class MerchantArea implements Backend.Area {

    /** The setting MoreServiceActivity reads the mall's address from. */
    static final String MALL_PROPERTY = "jingzhou.mall";

    private static HttpServer mall;

    @Override
    public void register(Backend backend) {
        State state = backend.state;
        backend.on("getMerchantToken", call -> {
            if (call.user == null) {
                return Backend.gateway(false, "请先登录", null);
            }
            JSONObject data = new JSONObject(true);
            data.put("userId", call.userId());
            data.put("nickName", call.user.getString("nickName"));
            data.put("mobile", call.user.getString("mobile"));
            boolean merchant = call.user.getBooleanValue("isMerchant");
            data.put("isMerchant", merchant ? "01" : "00");
            if (merchant) {
                if (call.user.getString("merchantToken") == null) {
                    call.user.put("merchantToken", "mt" + state.newId());
                }
                data.put("merchantToken", call.user.getString("merchantToken"));
            }
            return Backend.gateway(true, "", data);
        });
        backend.onUser("getMerchantPark", call -> {
            if (merchant(call) == null) {
                return Backend.fail(500, "非商户用户");
            }
            String parkType = call.param("parkType");
            Map<String, JSONObject> parks = new LinkedHashMap<>();
            for (Object o : state.seed("merchantCoupons")) {
                JSONObject c = (JSONObject) o;
                if (parkType == null || parkType.isEmpty() || parkType.equals(c.getString("parkType"))) {
                    JSONObject park = new JSONObject(true);
                    park.put("parkId", c.getString("parkId"));
                    park.put("parkName", c.getString("parkName"));
                    parks.put(c.getString("parkId"), park);
                }
            }
            return Backend.ok(new JSONArray(new java.util.ArrayList<>(parks.values())));
        });
        backend.onUser("getMerchantCoupon", call -> {
            if (merchant(call) == null) {
                return Backend.fail(500, "非商户用户");
            }
            JSONArray out = new JSONArray();
            for (Object o : state.seed("merchantCoupons")) {
                if (((JSONObject) o).getString("parkId").equals(call.param("parkId"))) {
                    out.add(o);
                }
            }
            return Backend.ok(out);
        });
        backend.onUser("buyMerchantCoupon", call -> {
            JSONObject merchant = merchant(call);
            if (merchant == null) {
                return Backend.fail(500, "非商户用户");
            }
            JSONObject coupon = null;
            for (Object o : state.seed("merchantCoupons")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("couponId").equals(call.param("couponId")) && c.getString("parkId").equals(call.param("parkId"))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return Backend.fail(500, "优惠券不存在");
            }
            int number;
            try {
                number = call.intParam("number", 0);
            } catch (NumberFormatException e) {
                number = 0;
            }
            if (number < 1 || number > 99) {
                return Backend.fail(500, "购买数量须为1~99张");
            }
            int total = coupon.getIntValue("price") * number;
            if (call.intParam("payAmount", -1) != total) {
                return Backend.fail(500, "支付金额有误");
            }
            JSONObject purchase = (JSONObject) coupon.clone();
            purchase.put("purchaseId", state.newId());
            purchase.put("merchantId", merchant.getString("userId"));
            purchase.put("number", number);
            purchase.put("left", number);
            purchase.put("totalPrice", total);
            purchase.put("byDate", State.now());
            return PayArea.pay(state, call, total, "01", "购买" + coupon.getString("couponName"),
                    () -> state.table("merchantPurchases").add(purchase));
        });
        backend.onUser("merchantBuyList", call -> {
            JSONObject merchant = merchant(call);
            if (merchant == null) {
                return Backend.fail(500, "非商户用户");
            }
            JSONArray out = new JSONArray();
            for (Object o : state.table("merchantPurchases")) {
                if (merchant.getString("userId").equals(((JSONObject) o).getString("merchantId"))) {
                    out.add(0, o);
                }
            }
            return Backend.ok(call.param("pageNo") == null ? out : Backend.page(out, call));
        });
        backend.onUser("sendCouponList", call -> {
            JSONObject merchant = merchant(call);
            if (merchant == null) {
                return Backend.fail(500, "非商户用户");
            }
            JSONArray out = new JSONArray();
            for (Object o : state.table("merchantPurchases")) {
                JSONObject p = (JSONObject) o;
                if (merchant.getString("userId").equals(p.getString("merchantId")) && p.getIntValue("left") > 0) {
                    out.add(p);
                }
            }
            return Backend.ok(out);
        });
        backend.onUser("sendCoupon", call -> {
            JSONObject merchant = merchant(call);
            if (merchant == null) {
                return Backend.fail(500, "非商户用户");
            }
            JSONObject purchase = state.find("merchantPurchases", "purchaseId", call.param("purchaseId"));
            if (purchase == null || !merchant.getString("userId").equals(purchase.getString("merchantId"))
                    || purchase.getIntValue("left") < 1) {
                return Backend.fail(500, "没有可赠送的优惠券");
            }
            String mobile = call.param("mobile");
            JSONObject customer = mobile == null ? null : state.find("users", "mobile", mobile.trim());
            if (customer == null) {
                return Backend.fail(500, "该手机号未注册");
            }
            purchase.put("left", purchase.getIntValue("left") - 1);
            String now = State.now();
            JSONObject coupon = new JSONObject(true);
            coupon.put("couponRecordId", state.newId());
            coupon.put("couponId", purchase.getString("couponId"));
            coupon.put("userId", customer.getString("userId"));
            coupon.put("couponName", purchase.getString("couponName"));
            coupon.put("couponType", purchase.getIntValue("couponType"));
            coupon.put("couponValue", purchase.getIntValue("value"));
            coupon.put("cardType", "01");
            coupon.put("parkId", purchase.getString("parkId"));
            coupon.put("parkName", purchase.getString("parkName"));
            coupon.put("describes", "限" + purchase.getString("parkName") + "使用");
            coupon.put("merchantId", merchant.getString("userId"));
            coupon.put("platformCouponType", 2);
            coupon.put("isChange", "00");
            coupon.put("useStatus", 0);
            coupon.put("usableStartTime", purchase.getString("startTime") + " 00:00:00");
            coupon.put("usableEndTime", purchase.getString("endTime") + " 23:59:59");
            coupon.put("sendTime", now);
            state.table("coupons").add(coupon);
            return Backend.ok(coupon);
        });
        startMall(backend);
    }

    /** The merchant the call acts for: the logged-in user, if a merchant and the merchantId sent (when sent) is its own. */
    private static JSONObject merchant(Call call) {
        String merchantId = call.param("merchantId");
        if (!call.user.getBooleanValue("isMerchant") || merchantId != null && !merchantId.equals(call.userId())) {
            return null;
        }
        return call.user;
    }

    /** The mall's single sign-on (form fields info / auth): a mall account per phone number of a parking user. */
    private static synchronized void startMall(Backend backend) {
        if (mall != null) {
            return;
        }
        try {
            mall = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mall.createContext("/platuser/apiapp/app/user/authLogin.do", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(Backend.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JSONObject answer = new JSONObject(true);
            synchronized (backend) {
                JSONObject info = form.get("info") == null ? new JSONObject() : JSON.parseObject(form.get("info"));
                String phone = info.getString("phone");
                JSONObject user = phone == null ? null : backend.state.find("users", "mobile", phone);
                if (user == null) {
                    answer.put("success", false);
                    answer.put("msg", "用户不存在");
                } else {
                    JSONObject account = backend.state.find("mallUsers", "phone", phone);
                    if (account == null) {
                        account = new JSONObject(true);
                        account.put("uid", "m" + backend.state.newId());
                        account.put("phone", phone);
                        account.put("username", info.getString("username"));
                        backend.state.table("mallUsers").add(account);
                    }
                    JSONObject data = new JSONObject(true);
                    data.put("user", account);
                    answer.put("success", true);
                    answer.put("msg", "登录成功");
                    answer.put("data", data);
                }
            }
            byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        mall.start();
        System.setProperty(MALL_PROPERTY, "http://127.0.0.1:" + mall.getAddress().getPort() + "/");
    }
}

// Replacement for the parking backend: wallet, coupons and the enterprise (政企) account.
//
// Tables: "walletRecords" (State.addBalance / PayArea.addRecord: userId, amount (signed yuan), type, useType,
// useTypeName, useTypeDetailName, createTime), users' "balance" / "virtualBalance" (gifted part) / "refundStatus" /
// "singleAmount" (single top-ups paid and not yet used by a charge, ChargeArea),
// "coupons" (couponRecordId, userId, couponName, couponType 1 minutes / 2 cents / 3 free, couponValue, cardType
// "01"/"02" parking / "03" charging, useStatus 0 unused / 1 used, usableStartTime, usableEndTime, updateTime ...),
// "exchangeRecords". Seed: "rechargeAmounts", "couponCodes" (redeemable codes), "enterprises".
//
// For the pay methods of the other areas: WalletArea.coupon(state, userId, couponRecordId) finds a usable coupon
// of the user, WalletArea.discount(coupon, cents) is what it takes off an amount, WalletArea.useCoupon(coupon)
// marks it used (call it in the onPaid of PayArea.pay).
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WalletArea implements Backend.Area {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Backend backend) {
        State state = backend.state;
        backend.onUser("getWalletInfo", call -> {
            JSONObject wallet = new JSONObject(true);
            BigDecimal balance = state.balance(call.user);
            BigDecimal virtual = virtual(call.user);
            wallet.put("amount", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            wallet.put("realAmount", balance.subtract(virtual).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            wallet.put("virtualAmount", virtual.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            wallet.put("singleAmount", amount(call.user, "singleAmount").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            wallet.put("status", call.user.getString("refundStatus") == null ? "00" : call.user.getString("refundStatus"));
            return Backend.ok(wallet);
        });
        backend.onUser("getRechargeAmount", call -> Backend.ok(state.seed("rechargeAmounts")));
        backend.onUser("recharge", call -> recharge(state, call));
        backend.onUser("getWalletRecord", call -> walletRecord(state, call));
        backend.onUser("couponAvailable", call -> coupons(state, call, "available"));
        backend.onUser("couponUsed", call -> coupons(state, call, "used"));
        backend.onUser("couponExpired", call -> coupons(state, call, "expired"));
        backend.onUser("couponExchange", call -> exchange(state, call));
        backend.onUser("couponExchangeRecord", call -> {
            JSONArray rows = state.rowsOf("exchangeRecords", call.userId());
            JSONArray out = new JSONArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                out.add(rows.get(i));
            }
            return Backend.ok(Backend.page(out, call));
        });
        backend.onUser("enterpriseBalance", call -> {
            JSONObject enterprise = PayArea.enterprise(state, call.param("enterpriseId"));
            return enterprise == null ? Backend.fail(PayArea.PAY_FAILED, "企业不存在") : Backend.ok(enterprise.getString("balance"));
        });
        backend.onUser("enterprisePlateList", call -> {
            JSONObject enterprise = PayArea.enterprise(state, call.param("enterpriseId"));
            if (enterprise == null) {
                return Backend.fail(PayArea.PAY_FAILED, "企业不存在");
            }
            JSONArray cars = new JSONArray();
            JSONArray plates = enterprise.getJSONArray("plates");
            for (int i = 0; plates != null && i < plates.size(); i++) {
                JSONObject car = new JSONObject(true);
                car.put("plate", plates.getString(i));
                car.put("status", "1");
                car.put("statusStr", "已认证");
                car.put("plateColorStr", "蓝牌");
                cars.add(car);
            }
            return Backend.ok(cars);
        });
    }

    private static BigDecimal virtual(JSONObject user) {
        return amount(user, "virtualBalance");
    }

    private static BigDecimal amount(JSONObject user, String key) {
        String v = user.getString(key);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** The gift of the seed's recharge amount for an amount, or 0. */
    private static BigDecimal gift(State state, BigDecimal real) {
        for (Object o : state.seed("rechargeAmounts")) {
            if (new BigDecimal(((JSONObject) o).getString("rechargeAmount")).compareTo(real) == 0) {
                return new BigDecimal(((JSONObject) o).getString("virtualAmount"));
            }
        }
        return BigDecimal.ZERO;
    }

    private static Object recharge(State state, Call call) {
        BigDecimal real;
        try {
            real = new BigDecimal(call.param("realAmount"));
        } catch (RuntimeException e) {
            return Backend.fail(PayArea.PAY_FAILED, "请输入正确的充值金额");
        }
        if (real.signum() <= 0) {
            return Backend.fail(PayArea.PAY_FAILED, "请输入正确的充值金额");
        }
        if ("13".equals(call.param("payType"))) {
            return Backend.fail(PayArea.PAY_FAILED, "不支持的支付方式");
        }
        JSONObject user = state.find("users", "userId", call.param("userId"));   // the wallet the request tops up
        if (user == null) {
            return Backend.fail(PayArea.PAY_FAILED, "充值用户不存在");
        }
        BigDecimal gift = gift(state, real);
        return PayArea.pay(state, call, real.movePointRight(2).intValue(), null, "在线充值", () -> {
            PayArea.addRecord(state, user, real.add(gift), "00", null, "在线充值");
            user.put("virtualBalance", virtual(user).add(gift).toPlainString());
            if ("01".equals(call.param("rechargeType"))) {
                user.put("singleAmount", amount(user, "singleAmount").add(real).toPlainString());
            }
        });
    }

    private static String type(JSONObject record) {
        if (record.getString("type") != null) {
            return record.getString("type");
        }
        return new BigDecimal(record.getString("amount")).signum() < 0 ? "02" : "00";
    }

    private static String useType(JSONObject record) {
        if (record.getString("useType") != null) {
            return record.getString("useType");
        }
        for (String key : PayArea.SCENES.keySet()) {
            if (PayArea.SCENES.get(key).equals(record.getString("useTypeName"))) {
                return key;
            }
        }
        return "04";   // 余额: a record of no scene (a top-up) moves the balance itself
    }

    private static Object walletRecord(State state, Call call) {
        String month = call.param("findTime");
        String type = call.param("type");
        String useType = call.param("useType");
        BigDecimal consume = BigDecimal.ZERO;
        BigDecimal recharge = BigDecimal.ZERO;
        BigDecimal walletRefund = BigDecimal.ZERO;
        JSONArray value = new JSONArray();
        JSONArray rows = state.rowsOf("walletRecords", call.userId());
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.getJSONObject(i);
            if (month != null && !month.isEmpty() && !row.getString("createTime").startsWith(month)) {
                continue;
            }
            BigDecimal amount = new BigDecimal(row.getString("amount"));
            String rowType = type(row);
            if ("02".equals(rowType)) {
                consume = consume.add(amount.abs());
            } else if ("00".equals(rowType)) {
                recharge = recharge.add(amount.abs());
            } else if ("04".equals(rowType)) {
                walletRefund = walletRefund.add(amount.abs());
            }
            if (type != null && !type.isEmpty() && !type.equals(rowType)) {
                continue;
            }
            if (useType != null && !useType.isEmpty() && !useType.equals(useType(row))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("useTypeName", row.getString("useTypeName"));
            item.put("useTypeDetailName", row.getString("useTypeDetailName"));
            item.put("createTime", row.getString("createTime"));
            item.put("amount", (amount.signum() > 0 ? "+" : "") + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            value.add(item);
        }
        JSONObject record = new JSONObject(true);
        record.put("consume", consume.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        record.put("recharge", recharge.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        record.put("walletRefund", walletRefund.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        record.put("value", value);
        JSONArray out = new JSONArray();
        out.add(record);
        return Backend.ok(out);
    }

    private static boolean expired(JSONObject coupon) {
        return coupon.getString("usableEndTime").compareTo(State.now()) < 0;
    }

    private static Object coupons(State state, Call call, String status) {
        String businessType = call.param("businessType");
        JSONArray out = new JSONArray();
        for (Object o : state.rowsOf("coupons", call.userId())) {
            JSONObject coupon = (JSONObject) o;
            boolean used = coupon.getIntValue("useStatus") == 1;
            boolean expired = !used && expired(coupon);
            String state0 = used ? "used" : expired ? "expired" : "available";
            if (!status.equals(state0)) {
                continue;
            }
            boolean charge = "03".equals(coupon.getString("cardType"));
            if ("parking".equals(businessType) && charge || "charge".equals(businessType) && !charge) {
                continue;
            }
            out.add(coupon);
        }
        return Backend.ok(out);
    }

    private static Object exchange(State state, Call call) {
        String code = call.param("receiveCode");
        if (code == null || code.trim().isEmpty()) {
            return Backend.fail(PayArea.PAY_FAILED, "请输入兑换码");
        }
        JSONObject template = null;
        for (Object o : state.seed("couponCodes")) {
            if (code.trim().equals(((JSONObject) o).getString("receiveCode"))) {
                template = (JSONObject) o;
            }
        }
        if (template == null) {
            return Backend.fail(PayArea.PAY_FAILED, "兑换码不存在");
        }
        if (state.find("exchangeRecords", "receiveCode", code.trim()) != null) {
            return Backend.fail(PayArea.PAY_FAILED, "兑换码已被使用");
        }
        Date now = new Date();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, template.getIntValue("days"));
        JSONObject coupon = new JSONObject(true);
        coupon.put("couponRecordId", state.newId());
        coupon.put("couponId", template.getString("couponId"));
        coupon.put("userId", call.userId());
        coupon.put("couponName", template.getString("couponName"));
        coupon.put("couponType", template.getIntValue("couponType"));
        coupon.put("couponValue", template.getIntValue("couponValue"));
        coupon.put("cardType", template.getString("cardType"));
        coupon.put("describes", template.getString("describes"));
        coupon.put("platformCouponType", 1);
        coupon.put("isChange", "00");
        coupon.put("useStatus", 0);
        coupon.put("usableStartTime", new SimpleDateFormat(TIME).format(now));
        coupon.put("usableEndTime", new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(end.getTime()));
        coupon.put("sendTime", new SimpleDateFormat(TIME).format(now));
        state.table("coupons").add(coupon);
        JSONObject record = new JSONObject(true);
        record.put("pkCodeId", state.newId());
        record.put("userId", call.userId());
        record.put("cardName", template.getString("couponName"));
        record.put("receiveCode", code.trim());
        record.put("exchangeTime", new SimpleDateFormat(TIME).format(now));
        state.table("exchangeRecords").add(record);
        return Backend.ok(coupon);
    }

    /** A usable (unused, unexpired) coupon of the user, or null. */
    public static JSONObject coupon(State state, String userId, String couponRecordId) {
        JSONObject coupon = state.find("coupons", "couponRecordId", couponRecordId);
        if (coupon == null || userId == null || !userId.equals(coupon.getString("userId"))
                || coupon.getIntValue("useStatus") == 1 || expired(coupon)) {
            return null;
        }
        return coupon;
    }

    /** What a coupon takes off an amount in cents: cents coupons their value, free coupons all; minutes coupons 0. */
    public static int discount(JSONObject coupon, int cents) {
        if (coupon == null) {
            return 0;
        }
        int type = coupon.getIntValue("couponType");
        int off = type == 2 ? coupon.getIntValue("couponValue") : type == 3 ? cents : 0;
        return Math.min(off, cents);
    }

    /** Marks a coupon used (now). */
    public static void useCoupon(JSONObject coupon) {
        if (coupon != null) {
            coupon.put("useStatus", 1);
            coupon.put("updateTime", State.now());
        }
    }
}

// Replacement for the parking backend: parking bills, orders, order payment, automatic payment.
// Table "orders": one row a parking stay {parkRecordId, userId?, plate, plateColor, parkId, parkName, channelId?,
// enterTime, exitTime (null while the car is in the park), status "0" in progress / "1" finished, paidAmount,
// discountAmount, payType, paymentTime, cardType?, enterImage?, exitImage?, deleted?}. Its fee is computed from the
// park's fee rule (seed "parkFees": freeMinutes, hourPrice and dayCap in cents) and the duration.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderArea implements Backend.Area {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** Order.payType of the pay types the app sends: 13 wallet, 4 Alipay, 3 WeChat, 20 UnionPay. */
    static final Map<String, String> PAY_TYPES = new HashMap<>();

    static {
        PAY_TYPES.put("4", "02");
        PAY_TYPES.put("3", "01");
        PAY_TYPES.put("20", "03");
    }

    @Override
    public void register(Backend backend) {
        State state = backend.state;
        backend.on("queryBill", call -> {
            JSONObject order = inPark(state, call.param("plate"));
            if (order == null) {
                return Backend.fail(500, "未查询到该车辆的在场记录");
            }
            return Backend.ok(view(state, order, null));
        });
        backend.onUser("myParkBill", call -> {
            JSONArray out = new JSONArray();
            for (String plate : plates(state, call.userId())) {
                JSONObject order = inPark(state, plate);
                if (order != null) {
                    out.add(view(state, order, null));
                }
            }
            return Backend.ok(out);
        });
        backend.onUser("orderRecord", call -> {
            String month = call.param("year") + "-" + call.param("month");
            List<String> plates = "9999".equals(call.param("plate")) ? plates(state, call.userId())
                    : Arrays.asList(call.param("plate"));
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : state.table("orders")) {
                JSONObject row = (JSONObject) o;
                if (plates.contains(row.getString("plate")) && !row.getBooleanValue("deleted")
                        && row.getString("enterTime").startsWith(month)) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.getString("enterTime").compareTo(a.getString("enterTime")));
            JSONArray out = new JSONArray();
            for (JSONObject row : rows) {
                out.add(view(state, row, null));
            }
            return Backend.ok(out);
        });
        backend.onUser("getOrderDelete", call -> {
            List<String> plates = plates(state, call.userId());
            for (String id : call.param("orderIds").split(",")) {
                JSONObject row = state.find("orders", "parkRecordId", id.trim());
                if (row == null || !plates.contains(row.getString("plate")) || !"1".equals(row.getString("status"))) {
                    return Backend.fail(500, "订单不存在或未完成");
                }
            }
            for (String id : call.param("orderIds").split(",")) {
                state.find("orders", "parkRecordId", id.trim()).put("deleted", true);
            }
            return Backend.ok(null);
        });
        backend.onUser("parkOrderDetail", call -> {
            JSONObject order = state.find("orders", "parkRecordId", call.param("parkRecordId"));
            if (order == null) {
                return Backend.fail(500, "订单不存在");
            }
            String couponId = call.param("couponRecordId");
            if (couponId != null && coupon(state, call.user, couponId) == null) {
                return Backend.fail(500, "优惠券不可用");
            }
            return Backend.ok(view(state, order, couponId));
        });
        backend.onUser("innerPay", call -> {
            JSONObject order = state.find("orders", "parkRecordId", call.param("parkRecordId"));
            if (order == null) {
                return Backend.fail(500, "订单不存在");
            }
            if (!"0".equals(order.getString("status"))) {
                return Backend.fail(16, "订单已支付");
            }
            String couponId = call.param("couponRecordId");
            JSONObject coupon = couponId == null ? null : coupon(state, call.user, couponId);
            if (couponId != null && coupon == null) {
                return Backend.fail(500, "优惠券不可用");
            }
            JSONObject v = view(state, order, couponId);
            String payType = call.param("payType");
            return PayArea.pay(state, call, v.getIntValue("unpaidAmount"), "01", order.getString("parkName"), () -> {
                order.put("paidAmount", order.getIntValue("paidAmount") + v.getIntValue("unpaidAmount"));
                order.put("discountAmount", order.getIntValue("discountAmount") + v.getIntValue("discountAmount"));
                order.put("payType", PAY_TYPES.getOrDefault(payType, payType));
                order.put("paymentTime", State.now());
                order.put("exitTime", State.now());
                order.put("status", "1");
                WalletArea.useCoupon(coupon);
            });
        });
        backend.on("getorderRecord", call -> {
            JSONObject order = state.find("orders", "parkRecordId", call.param("pkOrderId"));
            if (order == null) {
                return Backend.fail(500, "订单不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("plate", order.getString("plate"));
            data.put("plateColor", order.getString("plateColor"));
            data.put("parkName", order.getString("parkName"));
            return Backend.ok(data);
        });
        // Automatic ("无感") payment of one car, and the user's voluntary-payment switch.
        backend.onUser("openNofeelService", call -> noFeel(state, call, true));
        backend.onUser("closeNofeelService", call -> noFeel(state, call, false));
        backend.onUser("voluntaryPayStatus", call -> Backend.ok(call.user.getBooleanValue("voluntaryPay") ? "1" : "0"));
        backend.onUser("voluntaryPay", call -> {
            call.user.put("voluntaryPay", "1".equals(call.param("status")));
            return Backend.ok(call.user.getBooleanValue("voluntaryPay") ? "1" : "0");
        });
    }

    private static Object noFeel(State state, Call call, boolean on) {
        for (Object o : state.rowsOf("cars", call.userId())) {
            JSONObject car = (JSONObject) o;
            if (car.getString("plate").equals(call.param("plate"))) {
                car.put("noFeel", on);
                return Backend.ok(on ? "1" : "0");
            }
        }
        return Backend.fail(500, "车辆不存在");
    }

    /** The plates of the user's cars. */
    static List<String> plates(State state, String userId) {
        List<String> out = new ArrayList<>();
        for (Object o : state.rowsOf("cars", userId)) {
            out.add(((JSONObject) o).getString("plate"));
        }
        return out;
    }

    /** The stay of a plate that has not ended, or null. */
    static JSONObject inPark(State state, String plate) {
        for (Object o : state.table("orders")) {
            JSONObject row = (JSONObject) o;
            if ("0".equals(row.getString("status")) && row.getString("plate").equals(plate)) {
                return row;
            }
        }
        return null;
    }

    /** An order as the app reads it: amounts in cents, from the fee rule, the time parked and the coupon chosen. */
    static JSONObject view(State state, JSONObject order, String couponId) {
        JSONObject v = (JSONObject) order.clone();
        Date enter = date(order.getString("enterTime"));
        Date exit = order.getString("exitTime") == null ? new Date() : date(order.getString("exitTime"));
        int total = fee(state, order.getString("parkId"), enter, exit);
        boolean open = "0".equals(order.getString("status"));
        int paid = order.getIntValue("paidAmount");
        int discount = open ? 0 : order.getIntValue("discountAmount");
        if (open && couponId != null) {
            discount = reduction(state, state.find("coupons", "couponRecordId", couponId), order.getString("parkId"),
                    enter, exit, total - paid);
        }
        v.put("totalAmount", total);
        v.put("paidAmount", paid);
        v.put("discountAmount", discount);
        v.put("unpaidAmount", open ? Math.max(0, total - paid - discount) : 0);
        v.put("duration", duration(enter, exit));
        v.put("freeTime", open ? rule(state, order.getString("parkId")).getIntValue("freeMinutes") : 0);
        v.put("couponButton", open && hasCoupon(state, order) ? "1" : "0");
        int debts = DebtArea.unpaid(state, order.getString("plate")).size();
        v.put("outstandingNumber", debts);
        v.put("result", debts > 0 ? "01" : "00");
        v.putIfAbsent("cardType", "");
        v.remove("deleted");
        v.remove("userId");
        return v;
    }

    /** The fee rule of a park (seed "parkFees"), or the "default" one. */
    static JSONObject rule(State state, String parkId) {
        JSONObject def = null;
        for (Object o : state.seed("parkFees")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("parkId").equals(parkId)) {
                return r;
            }
            if ("default".equals(r.getString("parkId"))) {
                def = r;
            }
        }
        return def;
    }

    /** Cents: free up to freeMinutes, then hourPrice for each started hour, at most dayCap for each started day. */
    static int fee(State state, String parkId, Date enter, Date exit) {
        JSONObject r = rule(state, parkId);
        long minutes = Math.max(0, (exit.getTime() - enter.getTime()) / 60000);
        if (minutes <= r.getIntValue("freeMinutes")) {
            return 0;
        }
        long days = minutes / 1440;
        long rest = minutes % 1440;
        long restFee = Math.min(r.getIntValue("dayCap"), (rest + 59) / 60 * r.getIntValue("hourPrice"));
        return (int) (days * r.getIntValue("dayCap") + restFee);
    }

    /** What a coupon takes off an amount: type 1 minutes, 2 cents, 3 the whole fee. */
    static int reduction(State state, JSONObject coupon, String parkId, Date enter, Date exit, int amount) {
        int off;
        if (coupon.getIntValue("couponType") == 3) {
            off = amount;
        } else if (coupon.getIntValue("couponType") == 1) {
            Date shorter = new Date(Math.max(enter.getTime(), exit.getTime() - coupon.getIntValue("couponValue") * 60000L));
            off = fee(state, parkId, enter, exit) - fee(state, parkId, enter, shorter);
        } else {
            off = coupon.getIntValue("couponValue");
        }
        return Math.max(0, Math.min(off, amount));
    }

    /** A parking coupon of the user that can still be used, or null. */
    static JSONObject coupon(State state, JSONObject user, String couponId) {
        JSONObject c = WalletArea.coupon(state, user.getString("userId"), couponId);
        return c == null || "03".equals(c.getString("cardType")) ? null : c;
    }

    private static boolean hasCoupon(State state, JSONObject order) {
        JSONObject car = state.find("cars", "plate", order.getString("plate"));
        for (Object o : state.table("coupons")) {
            JSONObject c = (JSONObject) o;
            if (car != null && coupon(state, state.find("users", "userId", car.getString("userId")), c.getString("couponRecordId")) != null
                    && (c.getString("parkId") == null || c.getString("parkId").equals(order.getString("parkId")))) {
                return true;
            }
        }
        return false;
    }


    static Date date(String s) {
        try {
            return new SimpleDateFormat(TIME).parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException(s);
        }
    }

    static String duration(Date enter, Date exit) {
        long minutes = Math.max(0, (exit.getTime() - enter.getTime()) / 60000);
        long days = minutes / 1440;
        long hours = minutes % 1440 / 60;
        return (days > 0 ? days + "天" : "") + (days > 0 || hours > 0 ? hours + "小时" : "") + minutes % 60 + "分钟";
    }
}

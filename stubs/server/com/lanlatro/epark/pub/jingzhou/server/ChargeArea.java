// Replacement for the parking backend: charging piles, sessions and charging orders.
// A pile (seed "piles") is a device: a session started on it delivers the pile's power from its start time on,
// so energy, state of charge and cost (per minute, at the time-of-use prices of the pile's policy) grow with time
// until it is stopped; stopping settles the order from the wallet, or leaves it to be paid.
// A single top-up (type "01") is a recharge the app makes just before starting (rechargeType "01"): it lands in the
// wallet and in the user's "singleAmount" (getWalletInfo's singleAmount) until a "01" session starts, which uses it up;
// a "01" session starts and settles on the wallet too.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class ChargeArea implements Backend.Area {

    /** Battery the replacement charges: capacity in kWh and the state of charge a session starts from. */
    static final double BATTERY_KWH = 60;
    static final int START_SOC = 20;

    @Override
    public void register(Backend backend) {
        State state = backend.state;

        backend.on("chargeCode", call -> {
            JSONObject pile = pileBy(state, "code", call.param("code") == null ? null : call.param("code").trim());
            if (pile == null) {
                return Backend.fail(500, "未找到该充电桩，请核对桩编号");
            }
            if (sessionOn(state, pile.getString("chargeId")) != null) {
                return Backend.fail(20001, "该充电桩正在充电中，请选择其他充电桩");
            }
            return Backend.ok(pile);
        });

        backend.onUser("chargeStart", call -> {
            JSONObject pile = pileBy(state, "chargeId", call.param("chargeId"));
            if (pile == null) {
                return Backend.fail(500, "充电桩不存在");
            }
            if (sessionOn(state, pile.getString("chargeId")) != null) {
                return Backend.fail(500, "该充电桩正在充电中");
            }
            for (Object o : state.rowsOf("chargeOrders", call.userId())) {
                if ("6".equals(((JSONObject) o).getString("orderStatus"))) {
                    return Backend.fail(500, "您有待支付的充电订单，请先支付");
                }
            }
            String enterpriseId = call.param("enterpriseId");
            BigDecimal min = new BigDecimal(pile.getString("personalMoneyStart"));
            String type = call.param("type") == null ? "00" : call.param("type");
            if (enterpriseId == null) {
                if (state.balance(call.user).compareTo(min) < 0) {
                    return Backend.fail(400115, "01".equals(type) ? "单次充值金额不足，请先充值" : "钱包余额不足，请先充值");
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("chargeOrderId", state.newId());
            row.put("userId", call.userId());
            row.put("chargeId", pile.getString("chargeId"));
            row.put("code", pile.getString("code"));
            row.put("stationName", pile.getString("stationName"));
            row.put("type", type);
            row.put("plate", call.param("plate"));
            row.put("enterpriseId", enterpriseId);
            row.put("startMillis", System.currentTimeMillis());
            row.put("status", "0");
            row.put("orderStatus", "1");
            row.put("orderStatusName", "充电中");
            state.table("chargeOrders").add(row);
            if ("01".equals(type)) {
                call.user.remove("singleAmount");
            }
            JSONObject data = new JSONObject(true);
            data.put("chargeOrderId", row.getString("chargeOrderId"));
            return Backend.ok(data);
        });

        backend.onUser("chargeRefresh", call -> {
            JSONObject row = order(state, call);
            if (row == null) {
                return Backend.fail(500, "充电订单不存在");
            }
            return Backend.ok(charging(state, row));
        });

        backend.onUser("chargeStop", call -> {
            JSONObject row = order(state, call);
            if (row == null) {
                return Backend.fail(500, "充电订单不存在");
            }
            if (!"0".equals(row.getString("status"))) {
                return Backend.fail(500, "充电已结束");
            }
            JSONObject charging = charging(state, row);
            row.put("endMillis", System.currentTimeMillis());
            row.put("status", "1");
            row.put("endReason", "用户主动结束");
            settle(state, call.user, row);
            return Backend.ok(charging);
        });

        backend.onUser("chargeList", call -> {
            String month = call.param("year") + "-" + call.param("month");
            String enterpriseId = call.param("enterpriseId");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : state.rowsOf("chargeOrders", call.userId())) {
                JSONObject row = (JSONObject) o;
                boolean sameAccount = enterpriseId == null ? row.getString("enterpriseId") == null
                        : enterpriseId.equals(row.getString("enterpriseId"));
                if (sameAccount && format("yyyy-MM", row.getLongValue("startMillis")).equals(month)) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("startMillis"), a.getLongValue("startMillis")));
            JSONArray out = new JSONArray();
            for (JSONObject row : rows) {
                out.add(orderView(state, row));
            }
            return Backend.ok(out);
        });

        backend.onUser("chargeDetail", call -> {
            JSONObject row = order(state, call);
            return row == null ? Backend.fail(500, "充电订单不存在") : Backend.ok(orderView(state, row));
        });

        backend.onUser("chargePayment", call -> {
            JSONObject row = order(state, call);
            if (row == null || !"6".equals(row.getString("orderStatus"))) {
                return Backend.fail(500, "该订单无需支付");
            }
            call.params.put("payType", "13");   // 确认使用钱包余额支付
            int cents = new BigDecimal(row.getString("totalPrice")).movePointRight(2).intValue();
            return PayArea.pay(state, call, cents, "02", row.getString("stationName"), () -> finished(row));
        });

        backend.onUser("getChargeDelete", call -> {
            String ids = call.param("chargeOrderIds") == null ? "" : call.param("chargeOrderIds");
            for (String id : ids.split(",")) {
                JSONObject row = state.find("chargeOrders", "chargeOrderId", id.trim());
                if (row != null && call.userId().equals(row.getString("userId")) && "4".equals(row.getString("orderStatus"))) {
                    state.table("chargeOrders").remove(row);
                }
            }
            return Backend.ok(null);
        });
    }

    static JSONObject pileBy(State state, String field, String value) {
        for (Object o : state.seed("piles")) {
            JSONObject pile = (JSONObject) o;
            if (value != null && value.equalsIgnoreCase(pile.getString(field))) {
                return pile;
            }
        }
        return null;
    }

    private static JSONObject sessionOn(State state, String chargeId) {
        for (Object o : state.table("chargeOrders")) {
            JSONObject row = (JSONObject) o;
            if (chargeId.equals(row.getString("chargeId")) && "0".equals(row.getString("status"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject order(State state, Call call) {
        JSONObject row = state.find("chargeOrders", "chargeOrderId", call.param("chargeOrderId"));
        return row != null && call.userId().equals(row.getString("userId")) ? row : null;
    }

    /** Brings a session's energy and cost up to now (or to its end), minute by minute at the policy prices. */
    private static void advance(State state, JSONObject row) {
        JSONObject pile = pileBy(state, "chargeId", row.getString("chargeId"));
        long start = row.getLongValue("startMillis");
        long end = row.containsKey("endMillis") ? row.getLongValue("endMillis") : System.currentTimeMillis();
        double power = Double.parseDouble(pile.getString("chargePower"));
        double room = BATTERY_KWH * (100 - START_SOC) / 100;
        double energy = 0;
        BigDecimal elec = BigDecimal.ZERO;
        BigDecimal service = BigDecimal.ZERO;
        Calendar at = Calendar.getInstance();
        for (long t = start; t < end && energy < room; t += 60000) {
            double kwh = Math.min(power * Math.min(60000, end - t) / 3600000d, room - energy);
            energy += kwh;
            at.setTimeInMillis(t);
            JSONObject price = priceAt(pile.getJSONArray("policyInfo"), at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
            elec = elec.add(new BigDecimal(price.getString("elecPrice")).multiply(BigDecimal.valueOf(kwh)));
            service = service.add(new BigDecimal(price.getString("serviceFee")).multiply(BigDecimal.valueOf(kwh)));
        }
        elec = elec.setScale(2, RoundingMode.HALF_UP);
        service = service.setScale(2, RoundingMode.HALF_UP);
        long minutes = (end - start) / 60000;
        row.put("totalPower", BigDecimal.valueOf(energy).setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("elecPrice", elec.toPlainString());
        row.put("serviceFee", service.toPlainString());
        row.put("totalPrice", elec.add(service).toPlainString());
        row.put("soc", String.valueOf((int) (START_SOC + energy * 100 / BATTERY_KWH)));
        row.put("time", minutes / 60 + "小时" + minutes % 60 + "分钟");
    }

    /** The policy segment in force at a minute of the day: the last one whose start is not after it. */
    private static JSONObject priceAt(JSONArray policy, int minuteOfDay) {
        JSONObject found = policy.getJSONObject(policy.size() - 1);
        for (Object o : policy) {
            String[] hm = ((JSONObject) o).getString("time").split(":");
            if (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) <= minuteOfDay) {
                found = (JSONObject) o;
            }
        }
        return found;
    }

    private static JSONObject charging(State state, JSONObject row) {
        advance(state, row);
        JSONObject out = new JSONObject(true);
        out.put("chargeOrderId", row.getString("chargeOrderId"));
        out.put("soc", row.getString("soc"));
        out.put("time", row.getString("time"));
        out.put("totalPower", row.getString("totalPower"));
        out.put("totalPrice", row.getString("totalPrice"));
        return out;
    }

    /** Pays a stopped session from the wallet; if it cannot cover it, the order awaits payment. */
    private static void settle(State state, JSONObject user, JSONObject row) {
        BigDecimal total = new BigDecimal(row.getString("totalPrice"));
        if (row.getString("enterpriseId") != null) {
            finished(row);
        } else if (state.balance(user).compareTo(total) >= 0) {
            PayArea.addRecord(state, user, total.negate(), "02", "02", row.getString("stationName"));
            finished(row);
        } else {
            row.put("orderStatus", "6");
            row.put("orderStatusName", "待支付");
            row.put("updateTime", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        }
    }

    private static void finished(JSONObject row) {
        row.put("orderStatus", "4");
        row.put("orderStatusName", "已完成");
        row.put("updateTime", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
    }

    private static JSONObject orderView(State state, JSONObject row) {
        if ("0".equals(row.getString("status"))) {
            advance(state, row);
        }
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"chargeOrderId", "stationName", "code", "orderStatus", "orderStatusName", "status",
                "time", "totalPower", "totalPrice", "elecPrice", "serviceFee", "endReason", "updateTime", "type"}) {
            out.put(key, row.get(key));
        }
        out.put("startTime", format("yyyy-MM-dd HH:mm:ss", row.getLongValue("startMillis")));
        out.put("endTime", row.containsKey("endMillis") ? format("yyyy-MM-dd HH:mm:ss", row.getLongValue("endMillis")) : "");
        out.put("discountAmount", "0.00");
        return out;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}

// Replacement for the parking backend: debts (arrears), their payment (also for other people's cars), payment records.
// Table "debts": one row a stay that ended unpaid {payOrderId, plate, plateColor, parkId, parkName, enterTime,
// exitTime, canMergePay?, enterImage?, exitImage?; once paid: status "1", paidAmount, discountAmount, payType,
// paymentTime, payerId, behalf (paid for a car that is not the payer's), enterpriseId (paid by that enterprise)}.
// Its fee comes from OrderArea's fee rule.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class DebtArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        State state = backend.state;
        backend.onUser("debtOrder", call -> {
            Map<String, JSONObject> chosen = new HashMap<>();
            for (Object o : call.jsonArrayParam("discountInfoStr")) {
                JSONObject d = (JSONObject) o;
                if (d != null && d.getString("afterwardRecordId") != null) {
                    chosen.put(d.getString("afterwardRecordId"), d);
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject debt : unpaid(state, call.param("plate"))) {
                JSONObject v = view(state, debt, null);
                JSONObject info = new JSONObject(true);
                info.put("afterwardRecordId", debt.getString("payOrderId"));
                info.put("totalAmount", String.valueOf(v.getIntValue("totalAmount")));
                JSONObject d = chosen.get(debt.getString("payOrderId"));
                String couponId = d == null ? null : d.getString("couponRecordId");
                if (couponId != null && OrderArea.coupon(state, call.user, couponId) != null) {
                    v = view(state, debt, couponId);
                    info.put("couponRecordId", couponId);
                    info.put("discountAmount", String.valueOf(v.getIntValue("discountAmount")));
                }
                v.put("discountInfo", info);
                v.put("checkStatus", 0);
                rows.add(v);
            }
            return Backend.ok(Backend.page(rows, call));
        });
        backend.onUser("getdebtOrder", call -> {
            int sum = 0;
            List<JSONObject> debts = unpaid(state, call.param("plate"));
            for (JSONObject debt : debts) {
                sum += view(state, debt, null).getIntValue("unpaidAmount");
            }
            JSONObject data = new JSONObject(true);
            data.put("totalNum", String.valueOf(debts.size()));
            data.put("totalArrearsAmount", BigDecimal.valueOf(sum, 2).toPlainString());
            return Backend.ok(data);
        });
        backend.on("getArrears", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject debt : unpaid(state, call.param("plate"))) {
                JSONObject v = view(state, debt, null);
                JSONObject r = new JSONObject(true);
                r.put("orderId", debt.getString("payOrderId"));
                for (String k : new String[]{"parkId", "plateColor", "parkName", "plate", "enterTime", "exitTime"}) {
                    r.put(k, debt.getString(k));
                }
                r.put("arrearsTime", debt.getString("exitTime"));
                r.put("unpaidAmount", String.valueOf(v.getIntValue("unpaidAmount")));
                r.put("parkingTime", v.getString("duration"));
                list.add(r);
            }
            JSONObject order = OrderArea.inPark(state, call.param("plate"));
            JSONObject data = new JSONObject(true);
            data.put("haveArrearsOrder", list.isEmpty() ? "0" : "1");
            data.put("orderId", order == null ? null : order.getString("parkRecordId"));
            data.put("plate", call.param("plate"));
            data.put("plateColor", call.param("plateColor"));
            data.put("arrearsRecordList", list);
            return Backend.ok(data);
        });
        backend.onUser("debtOrderDetail", call -> {
            JSONObject debt = state.find("debts", "payOrderId", call.param("afterwardRecordId"));
            if (debt == null) {
                return Backend.fail(500, "订单不存在");
            }
            String couponId = call.param("couponRecordId");
            if (couponId != null && OrderArea.coupon(state, call.user, couponId) == null) {
                return Backend.fail(500, "优惠券不可用");
            }
            return Backend.ok(view(state, debt, couponId));
        });
        backend.onUser("debtPay", call -> {
            JSONArray ids = call.jsonArrayParam("orders");
            if (ids.isEmpty()) {
                return Backend.fail(500, "请选择支付订单");
            }
            Map<String, String> coupons = new HashMap<>();
            for (Object o : call.jsonArrayParam("discountInfoStr")) {
                JSONObject d = (JSONObject) o;
                if (d != null && d.getString("couponRecordId") != null) {
                    coupons.put(d.getString("afterwardRecordId"), d.getString("couponRecordId"));
                }
            }
            if (call.param("couponRecordId") != null && ids.size() == 1) {
                coupons.put(ids.getString(0), call.param("couponRecordId"));
            }
            List<JSONObject> debts = new ArrayList<>();
            List<JSONObject> views = new ArrayList<>();
            int sum = 0;
            for (Object id : ids) {
                JSONObject debt = state.find("debts", "payOrderId", id);
                if (debt == null || "1".equals(debt.getString("status"))) {
                    return Backend.fail(500, "订单不存在或已支付");
                }
                String couponId = coupons.get(String.valueOf(id));
                if (couponId != null && OrderArea.coupon(state, call.user, couponId) == null) {
                    return Backend.fail(500, "优惠券不可用");
                }
                JSONObject v = view(state, debt, couponId);
                debts.add(debt);
                views.add(v);
                sum += v.getIntValue("unpaidAmount");
            }
            List<String> own = OrderArea.plates(state, call.userId());
            String payType = call.param("payType");
            return PayArea.pay(state, call, sum, "01", debts.get(0).getString("parkName"), () -> {
                for (int i = 0; i < debts.size(); i++) {
                    JSONObject debt = debts.get(i);
                    debt.put("status", "1");
                    debt.put("paidAmount", views.get(i).getIntValue("unpaidAmount"));
                    debt.put("discountAmount", views.get(i).getIntValue("discountAmount"));
                    debt.put("payType", OrderArea.PAY_TYPES.getOrDefault(payType, payType));
                    debt.put("paymentTime", State.now());
                    debt.put("payerId", call.userId());
                    debt.put("behalf", !own.contains(debt.getString("plate")));
                    debt.put("enterpriseId", call.param("enterpriseId"));
                    String couponId = coupons.get(debt.getString("payOrderId"));
                    if (couponId != null) {
                        WalletArea.useCoupon(state.find("coupons", "couponRecordId", couponId));
                    }
                }
            });
        });
        backend.onUser("debtOrderPayList", call -> Backend.ok(Backend.page(paid(state, call, false), call)));
        backend.onUser("debtOrderBehalf", call -> Backend.ok(Backend.page(paid(state, call, true), call)));
        backend.onUser("debtOrderPayDetail", call -> {
            JSONObject debt = state.find("debts", "payOrderId", call.param("afterwardRecordId"));
            if (debt == null || !"1".equals(debt.getString("status")) || !call.userId().equals(debt.getString("payerId"))) {
                return Backend.fail(500, "记录不存在");
            }
            return Backend.ok(view(state, debt, null));
        });
    }

    /** The unpaid debts of a plate, the latest first. */
    static List<JSONObject> unpaid(State state, String plate) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : state.table("debts")) {
            JSONObject row = (JSONObject) o;
            if (!"1".equals(row.getString("status")) && row.getString("plate").equals(plate)) {
                out.add(row);
            }
        }
        out.sort((a, b) -> b.getString("exitTime").compareTo(a.getString("exitTime")));
        return out;
    }

    /** The debts the caller paid (for their own cars, or for others) or its enterprise paid, the latest payment first. */
    private static JSONArray paid(State state, Call call, boolean behalf) {
        String plate = call.param("plate");
        String enterpriseId = call.param("enterpriseId");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : state.table("debts")) {
            JSONObject row = (JSONObject) o;
            if ("1".equals(row.getString("status")) && Objects.equals(enterpriseId, row.getString("enterpriseId"))
                    && (enterpriseId != null || call.userId().equals(row.getString("payerId")) && row.getBooleanValue("behalf") == behalf)
                    && (plate == null || "9999".equals(plate) || plate.equals(row.getString("plate")))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getString("paymentTime").compareTo(a.getString("paymentTime")));
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) {
            out.add(view(state, row, null));
        }
        return out;
    }

    /** A debt as the app reads it (cents); unpaid ones with the chosen coupon taken off. */
    static JSONObject view(State state, JSONObject debt, String couponId) {
        JSONObject v = (JSONObject) debt.clone();
        Date enter = OrderArea.date(debt.getString("enterTime"));
        Date exit = OrderArea.date(debt.getString("exitTime"));
        int total = OrderArea.fee(state, debt.getString("parkId"), enter, exit);
        boolean paid = "1".equals(debt.getString("status"));
        int discount = paid ? debt.getIntValue("discountAmount") : 0;
        if (!paid && couponId != null) {
            discount = OrderArea.reduction(state, state.find("coupons", "couponRecordId", couponId),
                    debt.getString("parkId"), enter, exit, total);
        }
        v.put("totalAmount", total);
        v.put("discountAmount", discount);
        v.put("paidAmount", paid ? debt.getIntValue("paidAmount") : 0);
        v.put("unpaidAmount", paid ? 0 : total - discount);
        v.put("duration", OrderArea.duration(enter, exit));
        v.put("days", (int) ((new Date().getTime() - exit.getTime()) / 86400000L) + 1);
        v.put("canMergePay", debt.containsKey("canMergePay") ? debt.getIntValue("canMergePay") : 1);
        v.put("outstandingNumber", 0);
        v.put("status", paid ? "1" : "0");
        v.remove("payerId");
        v.remove("behalf");
        return v;
    }
}

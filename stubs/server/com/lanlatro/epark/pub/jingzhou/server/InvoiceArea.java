// Replacement for the parking backend: electronic invoices and titles.
// Pickable orders are the user's paid ones not yet on an invoice: parking stays (table "orders", finished, paidAmount
// in cents, the user's by userId or by the plates of its cars), charging orders (table "chargeOrders", orderStatus "4",
// totalPrice in yuan) and paid card payments (table "cardPayments", price in cents, its card in "cards").
// Titles are table "invoiceTitles" (at most one default a user), invoices table "invoices"; every invoice mail
// (on issue and on resend) goes to table "invoiceMails", the outbox standing in for the mail server.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class InvoiceArea implements Backend.Area {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

    private State state;
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        backend.onUser("getInvoiceConfig", call -> Backend.ok(state.seedObject("invoiceConfig")));
        backend.onUser("getInvoicePark", call -> Backend.ok(Backend.page(pickable("00", call.user), call)));
        backend.onUser("getInvoiceCharge", call -> Backend.ok(Backend.page(pickable("05", call.user), call)));
        backend.onUser("getInvoiceCard", call -> Backend.ok(Backend.page(pickable("01", call.user), call)));
        backend.onUser("invoicePark", call -> make("00", call));
        backend.onUser("invoiceCharge", call -> make("05", call));
        backend.onUser("invoiceCard", call -> make("01", call));

        backend.onUser("invoiceTitleList", call -> {
            JSONArray out = new JSONArray();
            for (Object o : state.rowsOf("invoiceTitles", call.userId())) {
                JSONObject row = (JSONObject) o;
                if (call.param("titleType") == null || call.param("titleType").equals(row.getString("titleType"))) {
                    out.add(title(row));
                }
            }
            return Backend.ok(out);
        });
        backend.onUser("invoiceTitleDetail", call -> {
            JSONObject row = ownTitle(call);
            return row == null ? Backend.fail(500, "发票抬头不存在") : Backend.ok(title(row));
        });
        backend.onUser("invoiceTitleCreate", call -> {
            JSONObject row = new JSONObject(true);
            row.put("id", state.newId());
            row.put("userId", call.userId());
            return saveTitle(call, row);
        });
        backend.onUser("invoiceTitleModify", call -> {
            JSONObject row = ownTitle(call);
            return row == null ? Backend.fail(500, "发票抬头不存在") : saveTitle(call, row);
        });
        backend.onUser("invoiceTitleRemove", call -> {
            JSONObject row = ownTitle(call);
            if (row == null) {
                return Backend.fail(500, "发票抬头不存在");
            }
            state.table("invoiceTitles").remove(row);
            return Backend.ok(null);
        });

        backend.onUser("invoiceList", call -> {
            JSONArray rows = state.rowsOf("invoices", call.userId());
            JSONArray out = new JSONArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                out.add(record(rows.getJSONObject(i)));
            }
            return Backend.ok(Backend.page(out, call));
        });
        backend.onUser("invoiceDetail", call -> {
            JSONObject row = ownInvoice(call);
            return row == null ? Backend.fail(500, "发票不存在") : Backend.ok(record(row));
        });
        backend.onUser("invoiceResend", call -> {
            JSONObject row = ownInvoice(call);
            if (row == null) {
                return Backend.fail(500, "发票不存在");
            }
            if (!"01".equals(row.getString("status"))) {
                return Backend.fail(500, "发票尚未开具");
            }
            if (call.param("email") == null || !call.param("email").trim().matches(EMAIL)) {
                return Backend.fail(500, "电子邮箱格式不正确");
            }
            mail(row, call.param("email").trim());
            return Backend.ok(null);
        });
    }

    /** The user's paid orders of a kind ("00" parking, "05" charging, "01" card) not yet on an invoice. */
    private JSONArray pickable(String kind, JSONObject user) {
        List<String> invoiced = new ArrayList<>();
        for (Object o : state.rowsOf("invoices", user.getString("userId"))) {
            JSONObject inv = (JSONObject) o;
            if (kind.equals(inv.getString("kind"))) {
                invoiced.addAll(Arrays.asList(inv.getString("orders").split(",")));
            }
        }
        JSONArray out = new JSONArray();
        if ("00".equals(kind)) {
            List<String> plates = new ArrayList<>();
            for (Object o : state.rowsOf("cars", user.getString("userId"))) {
                plates.add(((JSONObject) o).getString("plate"));
            }
            for (Object o : state.table("orders")) {
                JSONObject row = (JSONObject) o;
                boolean mine = user.getString("userId").equals(row.getString("userId")) || plates.contains(row.getString("plate"));
                if (mine && "1".equals(row.getString("status")) && row.getIntValue("paidAmount") > 0
                        && !row.getBooleanValue("deleted") && !invoiced.contains(row.getString("parkRecordId"))) {
                    JSONObject v = item(row.getString("paymentTime"), row.getIntValue("paidAmount"),
                            row.getIntValue("paidAmount") + row.getIntValue("discountAmount"));
                    v.put("pkOrderId", row.getString("parkRecordId"));
                    v.put("parkId", row.getString("parkId"));
                    v.put("parkName", row.getString("parkName"));
                    v.put("plate", row.getString("plate"));
                    v.put("parkDurationTime", duration(row.getString("enterTime"), row.getString("exitTime")));
                    out.add(v);
                }
            }
        } else if ("05".equals(kind)) {
            for (Object o : state.rowsOf("chargeOrders", user.getString("userId"))) {
                JSONObject row = (JSONObject) o;
                if ("4".equals(row.getString("orderStatus")) && !invoiced.contains(row.getString("chargeOrderId"))) {
                    int cents = new BigDecimal(row.getString("totalPrice")).movePointRight(2).intValue();
                    JSONObject v = item(row.getString("updateTime"), cents, cents);
                    v.put("chargeOrderId", row.getString("chargeOrderId"));
                    v.put("stationName", row.getString("stationName"));
                    v.put("startTime", row.containsKey("startMillis")
                            ? new SimpleDateFormat(TIME).format(new Date(row.getLongValue("startMillis"))) : row.getString("startTime"));
                    v.put("time", row.getString("time"));
                    v.put("totalPower", row.getString("totalPower"));
                    v.put("parkId", row.getString("chargeId"));
                    out.add(v);
                }
            }
        } else {
            for (Object o : state.rowsOf("cardPayments", user.getString("userId"))) {
                JSONObject row = (JSONObject) o;
                if (row.getBooleanValue("paid") && !invoiced.contains(row.getString("paymentId"))) {
                    JSONObject card = state.find("cards", "cardId", row.getString("cardId"));
                    JSONObject v = item(row.getString("paidTime"), row.getIntValue("price"), row.getIntValue("price"));
                    v.put("pkPayId", row.getString("paymentId"));
                    v.put("packageName", seedName("packages", "packageId", card.getString("packageId"), "packageName"));
                    v.put("plate", card.getString("plate"));
                    v.put("parkId", card.getString("parkId"));
                    v.put("parkName", seedName("parks", "parkId", card.getString("parkId"), "parkName"));
                    v.put("payType", payTypeText(row.getIntValue("payType")));
                    out.add(v);
                }
            }
        }
        return out;
    }

    private static JSONObject item(String payTime, int paidAmount, int totalAmount) {
        JSONObject v = new JSONObject(true);
        v.put("payTime", payTime);
        v.put("paidAmount", paidAmount);
        v.put("totalAmount", totalAmount);
        v.put("checkStatus", 0);
        return v;
    }

    /** Issues an invoice for the chosen orders: they must be the user's pickable ones and add up to `money`. */
    private Object make(String kind, Call call) {
        String[] ids = call.param("orders") == null ? new String[0] : call.param("orders").split(",");
        if (ids.length == 0 || ids[0].trim().isEmpty()) {
            return Backend.fail(500, "请选择开票订单");
        }
        JSONArray pickable = pickable(kind, call.user);
        String idKey = "00".equals(kind) ? "pkOrderId" : "05".equals(kind) ? "chargeOrderId" : "pkPayId";
        int sum = 0;
        for (String id : ids) {
            JSONObject found = null;
            for (Object o : pickable) {
                if (id.trim().equals(((JSONObject) o).getString(idKey))) {
                    found = (JSONObject) o;
                }
            }
            if (found == null) {
                return Backend.fail(500, "订单" + id + "不可开票");
            }
            sum += found.getIntValue("paidAmount");
        }
        if (sum != call.intParam("money", -1)) {
            return Backend.fail(500, "开票金额与订单金额不符");
        }
        String titleType = call.param("titleType");
        if (call.param("companyName") == null || call.param("companyName").trim().isEmpty()) {
            return Backend.fail(500, "请选择发票抬头");
        }
        if ("1".equals(titleType) && (call.param("companyTaxNo") == null || call.param("companyTaxNo").trim().isEmpty())) {
            return Backend.fail(500, "企业发票须填写公司税号");
        }
        if (call.param("email") == null || !call.param("email").trim().matches(EMAIL)) {
            return Backend.fail(500, "电子邮箱格式不正确");
        }
        String now = State.now();
        JSONObject row = new JSONObject(true);
        row.put("invoiceRecordId", state.newId());
        row.put("userId", call.userId());
        row.put("kind", kind);
        row.put("orders", String.join(",", ids));
        row.put("titleType", "1".equals(titleType) ? 1 : 0);
        row.put("companyName", call.param("companyName").trim());
        row.put("companyTaxNo", call.param("companyTaxNo") == null ? "" : call.param("companyTaxNo"));
        row.put("email", call.param("email").trim());
        row.put("money", sum);
        row.put("createTime", now);
        row.put("invoiceDate", now);
        row.put("status", "01");
        row.put("statusStr", "已开票");
        row.put("url", backend.url() + "invoices/" + row.getString("invoiceRecordId") + ".txt");
        state.table("invoices").add(row);
        mail(row, row.getString("email"));
        return Backend.ok(null);
    }

    private void mail(JSONObject invoice, String email) {
        JSONObject mail = new JSONObject(true);
        mail.put("invoiceRecordId", invoice.getString("invoiceRecordId"));
        mail.put("email", email);
        mail.put("url", invoice.getString("url"));
        mail.put("sendTime", State.now());
        state.table("invoiceMails").add(mail);
    }

    private Object saveTitle(Call call, JSONObject row) {
        String titleType = "1".equals(call.param("titleType")) ? "1" : "0";
        String name = call.param("companyName") == null ? "" : call.param("companyName").trim();
        String tax = call.param("companyTaxNo") == null ? "" : call.param("companyTaxNo").replace(" ", "");
        if (name.isEmpty()) {
            return Backend.fail(500, "1".equals(titleType) ? "请输入公司名称" : "请输入个人姓名");
        }
        if ("1".equals(titleType) && tax.isEmpty()) {
            return Backend.fail(500, "请输入公司税号");
        }
        boolean isDefault = "1".equals(call.param("isDefault"));
        if (isDefault) {
            for (Object o : state.rowsOf("invoiceTitles", call.userId())) {
                ((JSONObject) o).put("isDefault", "0");
            }
        }
        row.put("titleType", titleType);
        row.put("companyName", name);
        row.put("companyTaxNo", tax);
        row.put("isDefault", isDefault ? "1" : "0");
        if (!state.table("invoiceTitles").contains(row)) {
            state.table("invoiceTitles").add(row);
        }
        return Backend.ok(null);
    }

    private JSONObject ownTitle(Call call) {
        JSONObject row = state.find("invoiceTitles", "id", call.param("invoiceTitleId"));
        return row != null && call.userId().equals(row.getString("userId")) ? row : null;
    }

    private JSONObject ownInvoice(Call call) {
        JSONObject row = state.find("invoices", "invoiceRecordId", call.param("invoiceRecordId"));
        return row != null && call.userId().equals(row.getString("userId")) ? row : null;
    }

    private static JSONObject title(JSONObject row) {
        JSONObject v = new JSONObject(true);
        v.put("id", row.getString("id"));
        v.put("titleType", row.getIntValue("titleType"));
        v.put("companyName", row.getString("companyName"));
        v.put("companyTaxNo", row.getString("companyTaxNo"));
        v.put("isDefault", row.getString("isDefault"));
        return v;
    }

    private static JSONObject record(JSONObject row) {
        JSONObject v = (JSONObject) row.clone();
        v.remove("userId");
        v.remove("kind");
        v.remove("orders");
        return v;
    }

    private String seedName(String key, String idField, String id, String nameField) {
        for (Object o : state.seed(key)) {
            if (((JSONObject) o).getString(idField).equals(id)) {
                return ((JSONObject) o).getString(nameField);
            }
        }
        return "";
    }

    private static String payTypeText(int payType) {
        switch (payType) {
            case 1:
            case 3:
                return "微信支付";
            case 2:
            case 4:
                return "支付宝";
            case 13:
                return "钱包支付";
            case 20:
                return "云闪付";
            default:
                return "其他";
        }
    }

    private static String duration(String enter, String exit) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME);
            long minutes = (f.parse(exit).getTime() - f.parse(enter).getTime()) / 60000;
            return minutes / 60 + "小时" + minutes % 60 + "分钟";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}

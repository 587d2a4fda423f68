// Replacement for the parking backend: monthly parking cards.
// Packages are seed data ("packages", one park each, price in cents per `period` months); a bought card covers
// `amount` x `period` months from its start date (table "cards", its space ids in "spaceIds" for the parks' space
// lists); every purchase and renewal is a payment record (table "cardPayments"), paid on the shared payment path
// (PayArea.pay): the wallet at once, the outside channels only when their payment is confirmed.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class CardArea implements Backend.Area {

    private State state;

    @Override
    public void register(Backend backend) {
        state = backend.state;

        backend.onUser("cardParkList", call -> {
            String name = call.param("name") == null ? "" : call.param("name");
            JSONArray out = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (Object o : state.seed("packages")) {
                JSONObject park = park(((JSONObject) o).getString("parkId"));
                if (park != null && !seen.contains(park.getString("parkId")) && park.getString("parkName").contains(name)) {
                    seen.add(park.getString("parkId"));
                    JSONObject row = new JSONObject(true);
                    row.put("parkId", park.getString("parkId"));
                    row.put("parkName", park.getString("parkName"));
                    row.put("address", park.getString("address"));
                    row.put("distance", 0);
                    out.add(row);
                }
            }
            return Backend.ok(out);
        });

        backend.onUser("cardCanApply", call -> {
            JSONArray out = new JSONArray();
            for (Object o : state.seed("packages")) {
                JSONObject pkg = (JSONObject) o;
                if (call.param("parkId") == null || call.param("parkId").equals(pkg.getString("parkId"))) {
                    out.add(packageView(pkg));
                }
            }
            return Backend.ok(out);
        });

        backend.onUser("getSegment", call -> {
            JSONObject pkg = pkg(call.param("packageId"));
            return Backend.ok(pkg == null || pkg.getJSONArray("segments") == null ? new JSONArray() : pkg.getJSONArray("segments"));
        });

        backend.onUser("cardBuy", call -> {
            JSONObject pkg = pkg(call.param("packageId"));
            if (pkg == null) {
                return Backend.fail(500, "套餐不存在");
            }
            JSONArray plates = call.jsonArrayParam("plates");
            if (plates.isEmpty()) {
                return Backend.fail(500, "请选择车牌");
            }
            for (Object o : state.table("cards")) {
                JSONObject card = (JSONObject) o;
                if (card.getBooleanValue("paid") && card.getString("parkId").equals(pkg.getString("parkId"))
                        && card.getString("endDate").compareTo(today()) >= 0) {
                    for (Object p : plates) {
                        String plate = ((JSONObject) p).getString("plate");
                        if (card.getString("plate").contains(plate)) {
                            return Backend.fail(20002, "车牌" + plate + "已办理该车场的长期卡");
                        }
                    }
                }
            }
            int amount = call.intParam("amount", 1);
            String startDate = call.param("startDate") == null ? today() : call.param("startDate");
            JSONObject park = park(pkg.getString("parkId"));
            JSONObject card = new JSONObject(true);
            card.put("cardId", state.newId());
            card.put("userId", call.userId());
            card.put("packageId", pkg.getString("packageId"));
            card.put("parkId", pkg.getString("parkId"));
            card.put("parkType", park.getIntValue("baseParkType"));
            card.put("plates", plates);
            StringBuilder plateText = new StringBuilder();
            for (Object p : plates) {
                plateText.append(plateText.length() == 0 ? "" : ",").append(((JSONObject) p).getString("plate"));
            }
            card.put("plate", plateText.toString());
            card.put("spaceIds", park.getIntValue("baseParkType") == 1 ? "" : freeSpace(park));
            card.put("name", call.param("name"));
            card.put("mobile", call.param("mobile"));
            card.put("startDate", startDate);
            card.put("endDate", endDate(startDate, amount * pkg.getIntValue("period")));
            card.put("paid", false);
            state.table("cards").add(card);
            return pay(call, card, "办理", amount, card.getString("endDate"));
        });

        backend.onUser("cardRenew", call -> {
            JSONObject card = card(call);
            if (card == null || !card.getBooleanValue("paid")) {
                return Backend.fail(500, "长期卡不存在");
            }
            int amount = call.intParam("amount", 1);
            String startDate = dayAfter(card.getString("endDate"));
            return pay(call, card, "续费", amount, endDate(startDate, amount * pkg(card.getString("packageId")).getIntValue("period")));
        });

        backend.onUser("cardDetail", call -> {
            JSONObject card = card(call);
            return card == null ? Backend.fail(500, "长期卡不存在") : Backend.ok(cardView(card));
        });

        backend.onUser("cardAvailable", call -> Backend.ok(myCards(call, true)));

        backend.onUser("cardExpired", call -> Backend.ok(Backend.page(myCards(call, false), call)));

        backend.onUser("getPayment", call -> {
            JSONArray out = new JSONArray();
            JSONArray mine = state.rowsOf("cardPayments", call.userId());
            for (int i = mine.size() - 1; i >= 0; i--) {
                if (mine.getJSONObject(i).getBooleanValue("paid")) {
                    out.add(paymentView(mine.getJSONObject(i)));
                }
            }
            return Backend.ok(Backend.page(out, call));
        });

        backend.onUser("getPaymentDetail", call -> {
            JSONObject payment = state.find("cardPayments", "paymentId", call.param("paymentId"));
            if (payment == null || !call.userId().equals(payment.getString("userId"))) {
                return Backend.fail(500, "记录不存在");
            }
            return Backend.ok(paymentView(payment));
        });
    }

    /** Makes the payment record of a purchase or renewal and pays it on the shared payment path (PayArea). */
    private Object pay(Call call, JSONObject card, String tradeType, int amount, String newEndDate) {
        JSONObject pkg = pkg(card.getString("packageId"));
        int price = pkg.getIntValue("price") * amount;
        JSONObject payment = new JSONObject(true);
        payment.put("paymentId", state.newId());
        payment.put("userId", call.userId());
        payment.put("cardId", card.getString("cardId"));
        payment.put("tradeNo", "CK" + System.currentTimeMillis() + payment.getString("paymentId"));
        payment.put("tradeTypeStr", tradeType);
        payment.put("payType", call.intParam("payType", 0));
        payment.put("price", price);
        payment.put("endDate", newEndDate);
        payment.put("paid", false);
        JSONObject answer = PayArea.pay(state, call, price, "03", pkg.getString("packageName"), () -> paid(payment));
        if (answer.getJSONObject("content").getIntValue("code") == 200) {
            state.table("cardPayments").add(payment);
        } else if (!card.getBooleanValue("paid")) {
            state.table("cards").remove(card);
        }
        return answer;
    }

    private void paid(JSONObject payment) {
        payment.put("paid", true);
        payment.put("paidTime", State.now());
        JSONObject card = state.find("cards", "cardId", payment.getString("cardId"));
        card.put("paid", true);
        card.put("endDate", payment.getString("endDate"));
    }

    private JSONObject park(String parkId) {
        for (Object o : state.seed("parks")) {
            if (((JSONObject) o).getString("parkId").equals(parkId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The park's spaces (none for roadside parks). */
    private JSONArray spaces(String parkId) {
        JSONArray spaces = park(parkId).getJSONArray("spaces");
        return spaces == null ? new JSONArray() : spaces;
    }

    private JSONObject pkg(String packageId) {
        for (Object o : state.seed("packages")) {
            if (((JSONObject) o).getString("packageId").equals(packageId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject card(Call call) {
        JSONObject card = state.find("cards", "cardId", call.param("cardId"));
        return card != null && call.userId().equals(card.getString("userId")) ? card : null;
    }

    /** The first space of the park that no valid card holds. */
    private String freeSpace(JSONObject park) {
        for (Object o : spaces(park.getString("parkId"))) {
            String spaceId = ((JSONObject) o).getString("parkSpaceId");
            boolean held = false;
            for (Object c : state.table("cards")) {
                JSONObject card = (JSONObject) c;
                held |= spaceId.equals(card.getString("spaceIds")) && card.getString("endDate").compareTo(today()) >= 0;
            }
            if (!held) {
                return spaceId;
            }
        }
        return "";
    }

    private JSONArray myCards(Call call, boolean valid) {
        JSONArray out = new JSONArray();
        for (Object o : state.rowsOf("cards", call.userId())) {
            JSONObject card = (JSONObject) o;
            if (card.getBooleanValue("paid") && (card.getString("endDate").compareTo(today()) >= 0) == valid) {
                out.add(cardView(card));
            }
        }
        return out;
    }

    private JSONObject packageView(JSONObject pkg) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"packageId", "packageName", "parkId", "period", "cardType", "price", "fixed",
                "multiple", "packageStatus", "onlineRenew", "onlineBuy", "isMore"}) {
            out.put(key, pkg.get(key));
        }
        out.put("parkName", park(pkg.getString("parkId")).getString("parkName"));
        return out;
    }

    private JSONObject cardView(JSONObject card) {
        JSONObject out = packageView(pkg(card.getString("packageId")));
        for (String key : new String[]{"cardId", "plate", "plates", "startDate", "endDate", "name", "mobile", "parkType"}) {
            out.put(key, card.get(key));
        }
        boolean valid = card.getString("endDate").compareTo(today()) >= 0;
        out.put("status", valid ? 1 : 2);
        out.put("statusStr", valid ? "有效" : "已过期");
        JSONArray spaces = new JSONArray();
        for (Object o : spaces(card.getString("parkId"))) {
            JSONObject space = (JSONObject) o;
            if (!card.getString("spaceIds").isEmpty() && card.getString("spaceIds").contains(space.getString("parkSpaceId"))) {
                JSONObject s = new JSONObject(true);
                s.put("spaceId", space.getString("parkSpaceId"));
                s.put("spaceCode", space.getString("parkSpaceCode"));
                s.put("useStatus", 3);
                spaces.add(s);
            }
        }
        out.put("spaces", spaces);
        return out;
    }

    private JSONObject paymentView(JSONObject payment) {
        JSONObject card = state.find("cards", "cardId", payment.getString("cardId"));
        JSONObject view = cardView(card);
        JSONObject out = new JSONObject(true);
        out.put("paymentId", payment.getString("paymentId"));
        out.put("tradeNo", payment.getString("tradeNo"));
        out.put("packageName", view.getString("packageName"));
        out.put("parkName", view.getString("parkName"));
        out.put("plate", card.getString("plate"));
        out.put("paidTime", payment.getString("paidTime"));
        out.put("tradeTypeStr", payment.getString("tradeTypeStr"));
        int payType = payment.getIntValue("payType");
        out.put("payType", payType == 3 ? 1 : payType == 4 ? 2 : payType);   // as the records read it: 1 WeChat, 2 Alipay
        out.put("payTypeStr", payTypeStr(payType));
        out.put("price", payment.getIntValue("price"));
        JSONArray spaces = view.getJSONArray("spaces");
        out.put("spaceCode", spaces.isEmpty() ? "" : spaces.getJSONObject(0).getString("spaceCode"));
        String areas = "";
        for (Object o : spaces(card.getString("parkId"))) {
            if (!spaces.isEmpty() && ((JSONObject) o).getString("parkSpaceId").equals(spaces.getJSONObject(0).getString("spaceId"))) {
                areas = ((JSONObject) o).getString("areaName");
            }
        }
        out.put("areaName", areas);
        return out;
    }

    private static String payTypeStr(int payType) {
        switch (payType) {
            case 1:
            case 3:
                return "微信支付";
            case 2:
            case 4:
                return "支付宝支付";
            case 13:
                return "钱包余额";
            case 20:
                return "云闪付";
            default:
                return "其他";
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The last day of `months` months from a start date. */
    static String endDate(String startDate, int months) {
        Calendar calendar = calendar(startDate);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    static String dayAfter(String date) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private static Calendar calendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误: " + date);
        }
        return calendar;
    }
}

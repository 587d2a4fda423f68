// Replacement for the parking backend: the shared payment path: wallet payment and the outside channels' pay info.
//
// Every pay method of the other areas (innerPay, debtPay, cardBuy, cardRenew, chargePayment, recharge ...) routes
// its payment through the one helper of this file:
//
//   JSONObject answer = PayArea.pay(state, call, cents, useType, detailName, onPaid);
//   return answer;                       // the handler returns it as it is
//
//   cents      the amount to pay, int cents (orders, cards); 0 or less is paid at once without a channel.
//   useType    wallet-record scene: "00" 路内停车, "01" 路外停车, "02" 充电桩, "03" 停车卡 (PayArea.SCENES), shown in
//              getWalletRecord and filtered by its useType; a record of none counts as "04" 余额.
//   detailName the record's second line (park name, card name ...).
//   onPaid     what the payment buys (mark the order paid, make the card ...); run once the money is taken.
//
// call.param("payType") chooses the way:
//   "13" wallet: the backend's own logic. With call.param("enterpriseId") set, the enterprise's balance
//        (table "enterprises", yuan) pays, else the user's wallet (yuan). Too little -> fail(PAY_FAILED, "钱包余额不足"
//        / "企业余额不足") and nothing changes. Enough -> the balance is deducted, a wallet record written
//        (type "02" 消费), onPaid runs, and ok(PayInfo) is answered.
//   "4" Alipay via ChinaUMS, "20" UnionPay 云闪付, "3" WeChat mini-program: billing services outside the app. Nothing is
//        paid: a pending row is kept in table "payments" and ok(PayInfo{orderId, orderParam, payParam}) answered
//        (orderParam: the ChinaUMS payData JSON for "4", {"tn":..} for "20"). The app's channel stand-ins answer
//        unpaid/cancelled; only a test may complete one by calling PayArea.channelPaid(state, orderId) - the channel's
//        notify - which runs onPaid then.
//   anything else -> fail(PAY_FAILED, "不支持的支付方式").
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PayArea implements Backend.Area {

    /** content.code of a refused payment (too little balance, unknown pay type). */
    public static final int PAY_FAILED = 500;

    /** Wallet-record scenes by useType. */
    public static final Map<String, String> SCENES = new HashMap<>();

    static {
        SCENES.put("00", "路内停车");
        SCENES.put("01", "路外停车");
        SCENES.put("02", "充电桩");
        SCENES.put("03", "停车卡");
    }

    /** What pending channel payments buy, by payment orderId. */
    private static final Map<String, Runnable> PENDING = new HashMap<>();

    @Override
    public void register(Backend backend) {
    }

    /** Pays cents for the call's user (or enterprise) the way call.param("payType") says; see the top of this file. */
    public static JSONObject pay(State state, Call call, int cents, String useType, String detailName, Runnable onPaid) {
        String payType = call.param("payType");
        JSONObject payInfo = new JSONObject(true);
        String orderId = state.newId();
        payInfo.put("orderId", orderId);
        if (cents <= 0) {
            onPaid.run();
            return Backend.ok(payInfo);
        }
        BigDecimal yuan = BigDecimal.valueOf(cents).divide(BigDecimal.valueOf(100));
        if ("13".equals(payType)) {
            String enterpriseId = call.param("enterpriseId");
            if (enterpriseId != null) {
                JSONObject enterprise = enterprise(state, enterpriseId);
                if (enterprise == null) {
                    return Backend.fail(PAY_FAILED, "企业不存在");
                }
                BigDecimal balance = new BigDecimal(enterprise.getString("balance"));
                if (balance.compareTo(yuan) < 0) {
                    return Backend.fail(PAY_FAILED, "企业余额不足");
                }
                enterprise.put("balance", balance.subtract(yuan).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            } else {
                if (state.balance(call.user).compareTo(yuan) < 0) {
                    return Backend.fail(PAY_FAILED, "钱包余额不足");
                }
                addRecord(state, call.user, yuan.negate(), "02", useType, detailName);
            }
            onPaid.run();
            return Backend.ok(payInfo);
        }
        if (!"4".equals(payType) && !"20".equals(payType) && !"3".equals(payType)) {
            return Backend.fail(PAY_FAILED, "不支持的支付方式");
        }
        JSONObject payment = new JSONObject(true);
        payment.put("orderId", orderId);
        payment.put("userId", call.userId());
        payment.put("amount", cents);
        payment.put("payType", payType);
        payment.put("status", "0");
        state.table("payments").add(payment);
        PENDING.put(orderId, onPaid);
        JSONObject orderParam = new JSONObject(true);
        if ("20".equals(payType)) {
            orderParam.put("tn", orderId);
        } else {
            orderParam.put("merOrderId", orderId);
            orderParam.put("totalAmount", cents);
            orderParam.put("payChannel", "04");
        }
        payInfo.put("orderParam", orderParam.toJSONString());
        payInfo.put("payParam", orderParam.toJSONString());
        return Backend.ok(payInfo);
    }

    /** An enterprise (政企) account by id, or null: rows of table "enterprises", first filled from seed "enterprises". */
    public static JSONObject enterprise(State state, String enterpriseId) {
        if (state.table("enterprises").isEmpty()) {
            for (Object o : state.seed("enterprises")) {
                state.table("enterprises").add(((JSONObject) o).clone());
            }
        }
        return state.find("enterprises", "enterpriseId", enterpriseId);
    }

    /** The channel's notify (for tests only): the pending payment orderId is paid; its onPaid runs. */
    public static boolean channelPaid(State state, String orderId) {
        JSONObject payment = state.find("payments", "orderId", orderId);
        Runnable onPaid = PENDING.remove(orderId);
        if (payment == null || onPaid == null || !"0".equals(payment.getString("status"))) {
            return false;
        }
        payment.put("status", "1");
        onPaid.run();
        return true;
    }

    /**
     * Changes a user's wallet by a signed yuan amount and writes the record with its type ("00" 充值, "02" 消费,
     * "03" 退款, "04" 钱包退款) and scene useType (SCENES); a recharge's gift goes to the gifted part.
     */
    public static void addRecord(State state, JSONObject user, BigDecimal yuan, String type, String useType, String detailName) {
        String name = "00".equals(type) ? "钱包充值" : SCENES.containsKey(useType) ? SCENES.get(useType) : "消费";
        state.addBalance(user, yuan, name, detailName);
        JSONArray records = state.table("walletRecords");
        JSONObject record = records.getJSONObject(records.size() - 1);
        record.put("type", type);
        record.put("useType", useType);
        BigDecimal virtual = user.getString("virtualBalance") == null ? BigDecimal.ZERO : new BigDecimal(user.getString("virtualBalance"));
        BigDecimal balance = state.balance(user);
        if (virtual.compareTo(balance) > 0) {
            user.put("virtualBalance", balance.toPlainString());
        }
    }
}

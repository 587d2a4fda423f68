package com.lanlatro.epark.pub.jingzhou.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Rows the orders/debts tests put on the server, and the few view look-ups they share. */
public final class OrderRows {

    private OrderRows() {
    }

    /**
     * A timestamp in the server's format, in the local time zone. For example, ago(90) at 12:00:00
     * gives 10:30:00 of the same day.
     */
    static String ago(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000));
    }

    /** A logged-in user with a certified car and a wallet balance in yuan. */
    static JSONObject user(Backend backend, String mobile, String plate, String balance) {
        JSONObject user = TestSupport.login(backend, mobile);
        // fastjson's ordered JSONObject keeps fields in insertion order.
        JSONObject car = new JSONObject(true);
        car.put("vehicleId", backend.state.newId());
        car.put("userId", user.getString("userId"));
        car.put("plate", plate);
        car.put("plateColor", "2");
        car.put("plateColorStr", "蓝牌");
        car.put("status", "1");
        car.put("statusStr", "已认证");
        backend.state.table("cars").add(car);
        // The balance arrives as a string, so BigDecimal keeps "20" exact.
        backend.state.addBalance(user, new BigDecimal(balance), "充值", "钱包充值");
        return user;
    }

    /** A parking stay that began minutes ago; exitedAgo null = still in the park (status "0"). */
    static JSONObject order(Backend backend, String plate, String parkName, long enteredAgo, Long exitedAgo) {
        JSONObject row = new JSONObject(true);
        row.put("parkRecordId", backend.state.newId());
        row.put("plate", plate);
        row.put("plateColor", "2");
        row.put("parkId", "P1");
        row.put("parkName", parkName);
        row.put("enterTime", ago(enteredAgo));
        row.put("exitTime", exitedAgo == null ? null : ago(exitedAgo));
        row.put("status", exitedAgo == null ? "0" : "1");
        // Amounts are in cents. A new stay has paid nothing.
        row.put("paidAmount", 0);
        backend.state.table("orders").add(row);
        return row;
    }

    /** A stay that ended unpaid (a debt). */
    public static JSONObject debt(Backend backend, String plate, String parkName, long enteredAgo, long exitedAgo) {
        // Debts are keyed by payOrderId, not parkRecordId. No status is set here; the server
        // writes "1" when the debt is paid.
        JSONObject row = new JSONObject(true);
        row.put("payOrderId", backend.state.newId());
        row.put("plate", plate);
        row.put("plateColor", "2");
        row.put("parkId", "P1");
        row.put("parkName", parkName);
        row.put("enterTime", ago(enteredAgo));
        row.put("exitTime", ago(exitedAgo));
        backend.state.table("debts").add(row);
        return row;
    }

    /** Waits for the pay sheet and confirms it with nothing ticked, i.e. the wallet. */
    static void payFromWallet() {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.confirm).performClick();
        // Idled so the confirm click is processed before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

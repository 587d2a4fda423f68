/*
 * Runs the shared pay path from ParkOrderDetailActivity against an in-process Backend seeded with
 * a user, a certified car and an open order entered 90 minutes ago. open() tops up the wallet and
 * waits for the amount due, pay() ticks a method on the pay sheet and confirms, and result() takes
 * the started PayResultActivity and reads its title and tip. The tests cover a wallet that pays, a
 * wallet too low that the app refuses, an Alipay payment whose callback reports a cancel, and a
 * UnionPay payment that ends cancelled. A final test picks a coupon that comes back through the
 * activity result and lowers the amount. Every test checks the backend rows afterwards.
 */
package com.lanlatro.epark.pub.jingzhou.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.AlipayMiniProgramCallbackActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ParkOrderDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayResultActivity;
import com.lanlatro.epark.pub.jingzhou.activity.SelectCouponActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The shared pay path, run from the parking order's pay button (¥4.00: 90 minutes at 2.00 an hour). */
@RunWith(RobolectricTestRunner.class)
public class PayPathTest {
    /**
     * The user and order rows stay shared with the backend, so their balance, status and
     * paidAmount show what a payment changed.
     */
    private Backend backend;
    private JSONObject user;
    private JSONObject order;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13900000003");
        // Status "1" marks the car as certified, and the userId ties it to the logged-in user.
        JSONObject car = JSON.parseObject("{\"plate\":\"鄂D20001\",\"plateColor\":\"2\",\"status\":\"1\"}");
        car.put("userId", user.getString("userId"));
        backend.state.table("cars").add(car);
        // Status "0" with nothing paid is an order still in the park.
        order = JSON.parseObject("{\"plate\":\"鄂D20001\",\"plateColor\":\"2\",\"parkId\":\"P1\",\"parkName\":\"江津路停车场\","
                + "\"status\":\"0\",\"paidAmount\":0}");
        order.put("parkRecordId", backend.state.newId());
        // 90 * 60000 = 5,400,000 ms back, which gives the ¥4.00 due at 2.00 an hour.
        order.put("enterTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 90 * 60000)));
        backend.state.table("orders").add(order);
    }

    /** Lets ButterKnife's click debouncer re-enable clicks before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The top-up happens before the activity is built, so the screen loads the new balance. The
     * method returns only once pay_amount shows exactly the expected text.
     */
    private ParkOrderDetailActivity open(String balance, String payAmount) {
        backend.state.addBalance(user, new BigDecimal(balance), "钱包充值", "在线充值");
        Intent intent = new Intent().putExtra(ParkOrderDetailActivity.ID, order.getString("parkRecordId"));
        ParkOrderDetailActivity a = Robolectric.buildActivity(ParkOrderDetailActivity.class, intent).setup().get();
        TextView amount = a.findViewById(R.id.pay_amount);
        TestSupport.waitUntil(() -> amount.getText().toString().equals(payAmount));
        return a;
    }

    /** Pays with the sheet's radio (0 = none ticked, the wallet). */
    private static void pay(Activity a, int radio) {
        a.findViewById(R.id.to_pay).performClick();
        // Requiring pay_type tells the pay sheet apart from any other dialog that may be showing.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_type) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (radio != 0) {
            ((RadioButton) sheet.findViewById(radio)).setChecked(true);
        }
        sheet.findViewById(R.id.confirm).performClick();
    }

    /** Waits for the result screen, opens it and returns its title. */
    private static String result(Activity a, boolean success) {
        ShadowActivity shadow = shadowOf(a);
        // peek waits without taking the intent; getNextStartedActivity then takes it.
        TestSupport.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(success, intent.getBooleanExtra("is_success", !success));
        PayResultActivity r = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        return ((TextView) r.findViewById(R.id.title)).getText() + "/" + ((TextView) r.findViewById(R.id.tip)).getText();
    }

    @Test
    public void walletPaysTheOrder() {
        // Ten yuan in, ¥4.00 due, so the wallet ends at 6.00 and paidAmount is 400 cents.
        ParkOrderDetailActivity a = open("10", "¥4.00");
        pay(a, 0);
        assertEquals("支付成功/感谢您的使用", result(a, true));
        assertTrue(a.isFinishing());
        assertEquals("6.00", user.getString("balance"));
        assertEquals("1", order.getString("status"));
        assertEquals(400, order.getIntValue("paidAmount"));
    }

    @Test
    public void walletWithTooLittleBalanceIsRefusedByTheApp() {
        // Three yuan is less than the ¥4.00 due, so the app refuses. The sheet stays open, no
        // screen starts, and neither the balance nor the order status changes.
        ParkOrderDetailActivity a = open("3", "¥4.00");
        pay(a, 0);
        assertEquals("余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("3.00", user.getString("balance"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void alipayEndsAtTheFailureResultWhenTheUserComesBack() {
        ParkOrderDetailActivity a = open("10", "¥4.00");
        pay(a, R.id.alipay);
        UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(a);
        // Waits for the plugin's request whose payData holds totalAmount 400, the ¥4.00 in cents.
        TestSupport.waitUntil(() -> plugin.getLastRequest() != null && plugin.getLastRequest().payData.contains("\"totalAmount\":400"));
        UnifyPayRequest request = plugin.getLastRequest();
        assertEquals("04", request.payChannel);

        // Builds the callback activity from a VIEW intent carrying an error code and "cancel".
        // That toast and the failure result below come from this return, not from the payment
        // itself.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("jzpay://alipay?errCode=1000&errStr=cancel"));
        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class, back).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("支付失败/支付取消", result(a, false));
        // On failure the detail screen is not finished, unlike after a wallet success.
        assertFalse(a.isFinishing());
        assertEquals("10.00", user.getString("balance"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void unionPayAnswersCancelAndTheOrderStaysUnpaid() {
        ParkOrderDetailActivity a = open("10", "¥4.00");
        // No return step is simulated here; the failure result arrives on its own.
        pay(a, R.id.cloudQuickPay);
        assertEquals("支付失败/支付取消", result(a, false));
        assertEquals("10.00", user.getString("balance"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void pickedCouponComesBackAndIsUsed() {
        // A 100-cent coupon, unused (useStatus 0), with a usable window wide enough to be valid
        // whenever the test runs.
        JSONObject coupon = JSON.parseObject("{\"couponRecordId\":\"C-1\",\"couponName\":\"停车1元优惠券\",\"couponType\":2,"
                + "\"couponValue\":100,\"useStatus\":0,\"platformCouponType\":1,\"cardType\":\"01\","
                + "\"usableStartTime\":\"2020-01-01 00:00:00\",\"usableEndTime\":\"2099-12-31 23:59:59\"}");
        coupon.put("userId", user.getString("userId"));
        backend.state.table("coupons").add(coupon);
        ParkOrderDetailActivity a = open("10", "¥4.00");
        a.findViewById(R.id.change_discount).performClick();
        // The coupon screen is started for a result, so it is built from the recorded intent and
        // its answer is fed back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        SelectCouponActivity s = Robolectric.buildActivity(SelectCouponActivity.class, pick.intent).setup().get();
        ListView list = s.findViewById(R.id.coupon_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(s.isFinishing());
        // Hands the coupon screen's result code and intent back to the detail screen as its
        // activity result.
        shadowOf(a).receiveResult(pick.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // Drains the remaining started intents so that result() later finds the PayResultActivity
        // first.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the coupon screen, already handled
        }

        TextView amount = a.findViewById(R.id.pay_amount);
        // ¥4.00 less the 1-yuan coupon gives ¥3.00.
        TestSupport.waitUntil(() -> amount.getText().toString().equals("¥3.00"));
        pay(a, 0);
        assertEquals("支付成功/感谢您的使用", result(a, true));
        // Ten yuan less ¥3.00 leaves 7.00, and the coupon is marked used.
        assertEquals("7.00", user.getString("balance"));
        assertEquals(1, coupon.getIntValue("useStatus"));
    }
}

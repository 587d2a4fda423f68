/*
 * Drives the charging flow end to end under Robolectric against an in-process Backend whose state
 * tables the tests read and edit directly. Each test logs a user in, reaches the pile page through
 * the scan screen and manual number input, clicks through the screens, and then checks both the
 * shown text and the backend rows (chargeOrders, payments, the user's balance). Screens are opened
 * one at a time from the Intent the previous screen started, so each step runs in the order the
 * app itself would start screens.
 */
package com.lanlatro.epark.pub.jingzhou.charge;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.ChargingActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ManualInputActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletRechargeActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ScanActivity;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.server.PayArea;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    /**
     * Built fresh for each test; its state tables are what the assertions read and what the tests
     * edit to set up a case.
     */
    private Backend backend;
    /**
     * The user's own backend row: the tests edit "balance" on it in place, and the pile page then
     * shows that balance, so it is the live record the server answers from.
     */
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Needs the backend just built, so the two lines cannot swap.
        user = TestSupport.login(backend, "13900000011");
    }

    @Test
    public void typePileStartWatchAndStop() {
        // Enough to start; the 5.00 case below is refused before any order exists.
        user.put("balance", "60.00");
        Activity pile = openPile("JZ0001");
        assertEquals("充电桩-JZ0001", text(pile, R.id.change_name));
        assertEquals("最大功率 60 KW", text(pile, R.id.charging_power));
        assertTrue(text(pile, R.id.jifei).startsWith("¥"));

        click(pile, R.id.user_deal_cb);
        click(pile, R.id.start_charging);
        Intent next = waitForNext(pile);
        assertEquals(ChargingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("正开始充电", getTextOfLatestToast());

        Activity charging = open(next);
        waitUntil(() -> text(charging, R.id.charge_amount).startsWith("¥"));
        String first = text(charging, R.id.charge_amount);
        JSONObject session = backend.state.find("chargeOrders", "chargeOrderId", next.getStringExtra("id"));
        session.put("startMillis", session.getLongValue("startMillis") - 30 * 60000);   // the pile has charged for 30 minutes
        click(charging, R.id.refresh);
        // Waits for the refreshed answer to replace the first reading, so the power read next
        // already includes the 30 minutes moved into the past.
        waitUntil(() -> !text(charging, R.id.charge_amount).equals(first));
        String power = text(charging, R.id.charge_power);   // 30 minutes at 60 kW, and the moments the test took
        // 60 kW for 0.5 h is 30 kWh; the second decimal lets 30.00 to 30.09 pass, covering the
        // seconds the test itself ran.
        assertTrue(power, power.matches("30\\.0\\dkW-h"));

        click(charging, R.id.stop_charging);
        Activity finished = open(waitForNext(charging));
        // Reads the total from the server's session after stopping, so the check does not depend
        // on the tariff.
        String total = session.getString("totalPrice");
        assertEquals("¥" + total + "元", text(finished, R.id.charge_amount));
        // "4" is also the status an unpaid order reaches once it is paid, as the unpaid-order test
        // below shows.
        assertEquals("4", session.getString("orderStatus"));
        // BigDecimal.equals also compares scale, so both sides must carry two decimals, as "60.00"
        // and the stored balance do.
        assertEquals(new BigDecimal("60.00").subtract(new BigDecimal(total)), new BigDecimal(user.getString("balance")));

        click(finished, R.id.to_order_detail);
        Activity detail = open(shadowOf(finished).getNextStartedActivity());
        // The order detail loads asynchronously; the pile number appearing marks that its fields
        // are filled.
        waitUntil(() -> "JZ0001".equals(right(detail, R.id.charge_pile_sn)));
        assertEquals("已完成", right(detail, R.id.order_status));
        assertEquals("钱包余额", right(detail, R.id.pay_way));
    }

    @Test
    public void tooLittleBalanceStartsNothing() {
        // Below the minimum start amount, so the page refuses on its own, and no screen is
        // started.
        user.put("balance", "5.00");
        Activity pile = openPile("JZ0001");
        click(pile, R.id.user_deal_cb);
        click(pile, R.id.start_charging);
        assertEquals("钱包余额小于最低起充金额，请选择单次充值", getTextOfLatestToast());
        assertNull(shadowOf(pile).getNextStartedActivity());
    }

    @Test
    public void balanceSpentAfterOpeningOffersRecharge() {
        // The page has already accepted 20.00 when the balance drops to 5.00, so the refusal has
        // to come from the server.
        user.put("balance", "20.00");   // enough on opening, spent before starting: the server's 400115 answer
        Activity pile = openPile("JZ0001");
        user.put("balance", "5.00");
        click(pile, R.id.user_deal_cb);
        click(pile, R.id.start_charging);
        waitUntil(() -> getLatestDialog() instanceof CommonDialog && getLatestDialog().isShowing());
        assertEquals("钱包余额不足，请先充值", ((TextView) getLatestDialog().findViewById(R.id.common_dialog_content)).getText().toString());
        // The refused start leaves no charge order behind.
        assertTrue(backend.state.table("chargeOrders").isEmpty());

        click(getLatestDialog().findViewById(R.id.common_dialog_right));   // 去充值
        assertEquals(MyWalletRechargeActivity.class.getName(), shadowOf(pile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPileStaysAndBusyPileCloses() {
        ManualInputActivity input = manualInput();
        click(input, R.id.confirm);
        // An empty number is rejected with a toast before any lookup.
        assertEquals("请输入充电桩编号", getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.code)).setText("XX9999");
        click(input, R.id.confirm);
        waitUntil(() -> "未找到该充电桩，请核对桩编号".equals(getTextOfLatestToast()));
        // An unknown pile leaves the input screen open for another try.
        assertTrue(!input.isFinishing());

        String other = backend.state.userByMobile("13900000012").getString("userId");   // charging on the pile
        // An open order (status "0") by another user on chargeId CP1001; the typed number JZ0001
        // must resolve to that pile for the busy answer below.
        backend.state.table("chargeOrders").add(new JSONObject().fluentPut("chargeOrderId", "1").fluentPut("userId", other)
                .fluentPut("chargeId", "CP1001").fluentPut("status", "0"));
        ((EditText) input.findViewById(R.id.code)).setText("JZ0001");
        click(input, R.id.confirm);
        // Unlike the unknown number, a busy pile closes the input screen.
        waitUntil(input::isFinishing);
        assertEquals("该充电桩正在充电中，请选择其他充电桩", getTextOfLatestToast());
    }

    @Test
    public void payAnUnpaidChargingOrder() {
        user.put("balance", "20.00");
        Activity pile = openPile("JZ0001");
        click(pile, R.id.user_deal_cb);
        click(pile, R.id.start_charging);
        Intent next = waitForNext(pile);
        JSONObject session = backend.state.find("chargeOrders", "chargeOrderId", next.getStringExtra("id"));
        // Moves the start two hours back, so stopping bills more than the 20.00 balance.
        session.put("startMillis", session.getLongValue("startMillis") - 2 * 3600000);
        Activity charging = open(next);
        click(charging, R.id.stop_charging);
        waitForNext(charging);
        assertEquals("6", session.getString("orderStatus"));   // 48 kWh cost more than the 20 yuan left
        // The balance is left whole; nothing is taken from it in part.
        assertEquals("20.00", user.getString("balance"));

        user.put("balance", "100.00");
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)
                .putExtra(MyOrderActivity.CURRENT_ITEM, 1));
        waitUntil(() -> list(activity).getChildCount() > 0);
        View row = list(activity).getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.status)).getText().toString());
        click(row.findViewById(R.id.pay_now));
        // Confirms payment in the dialog the pay button opens.
        click(getLatestDialog().findViewById(R.id.common_dialog_right));
        waitUntil(() -> "支付成功".equals(getTextOfLatestToast()));
        assertEquals("4", session.getString("orderStatus"));
        // Paying takes the whole total from the new 100.00 balance, with the same scale rule as
        // above.
        assertEquals(new BigDecimal("100.00").subtract(new BigDecimal(session.getString("totalPrice"))),
                new BigDecimal(user.getString("balance")));
    }

    @Test
    public void paidSingleTopUpShowsUntilAChargeUsesIt() {
        // This is the only test here that stores user_id in preferences before the pile page
        // opens.
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "user_id", user.getString("userId"));
        Activity pile = openPile("JZ0001");
        click(pile, R.id.user_deal_cb1);   // 单次充值 50元, paid by 云闪付
        GridView grid = pile.findViewById(R.id.gridView);
        waitUntil(() -> grid.getAdapter() != null);
        // Builds the view for the first grid item and clicks it, choosing the amount later shown
        // as ¥50.00.
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_ll));
        click(pile, R.id.start_charging);
        click(getLatestDialog().findViewById(R.id.confirm));
        waitUntil(() -> !backend.state.table("payments").isEmpty());
        // A payment row appears for the top-up, and the channel reports that order as paid.
        assertTrue(PayArea.channelPaid(backend.state, backend.state.table("payments").getJSONObject(0).getString("orderId")));

        Activity again = openPile("JZ0001");
        // On the next visit the paid top-up shows on the page.
        assertEquals("¥50.00", text(again, R.id.danci));
        click(again, R.id.start_charging);
        JSONObject session = backend.state.find("chargeOrders", "chargeOrderId", waitForNext(again).getStringExtra("id"));
        // The start uses the top-up with no wallet step; the order has type "01", and singleAmount
        // is cleared from the user, so the top-up shows only until one charge uses it.
        assertEquals("01", session.getString("type"));
        assertNull(user.getString("singleAmount"));
    }

    private Activity openPile(String code) {
        ManualInputActivity input = manualInput();
        ((EditText) input.findViewById(R.id.code)).setText(code);
        click(input, R.id.confirm);
        Activity pile = open(waitForNext(input));
        // Waits until the page shows the server's balance, e.g. "60.00" appears as "¥60.00", so
        // clicks run on a fully loaded page.
        waitUntil(() -> text(pile, R.id.balance).equals("¥" + user.getString("balance")));
        return pile;
    }

    /** Starts the activity an intent names (the helpers below serve CardsTest too). */
    static Activity open(Intent intent) {
        try {
            // Resolves the target class from the Intent's component; asSubclass throws if that
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, so the views it returns take clicks and report their
            // text.
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test rather than being thrown as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static Intent waitForNext(Activity activity) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the Intent is kept the moment
        // it is seen instead of being asked for again.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The way the program opens the pile number input: Home/扫码充电 -> ScanActivity -> 手动输入. */
    private static ManualInputActivity manualInput() {
        // Built without an Intent, as from the Home entry.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        click(scan, R.id.manual_input);
        return (ManualInputActivity) open(shadowOf(scan).getNextStartedActivity());
    }

    static ListView list(Activity activity) {
        // Both list screens here use the same view id for the list.
        return activity.findViewById(R.id.xListView);
    }

    static String right(Activity activity, int id) {
        // The value of a SuperTextView row is its right-hand text.
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }
}

package com.lanlatro.epark.pub.jingzhou.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.ChargeFinishActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ChargeOrderDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ChargingActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ChargingPileDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ManualInputActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyOrderActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13900000011");
    }

    @Test
    public void typePileStartWatchAndStop() {
        user.put("balance", "60.00");
        ChargingPileDetailActivity pile = openPile("JZ0001");
        assertEquals("充电桩-JZ0001", text(pile, R.id.change_name));
        assertEquals("最大功率 60 KW", text(pile, R.id.charging_power));
        assertTrue(text(pile, R.id.jifei).startsWith("¥"));

        pile.findViewById(R.id.user_deal_cb).performClick();
        pile.findViewById(R.id.start_charging).performClick();
        Intent next = waitForNext(pile);
        assertEquals(ChargingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("正开始充电", ShadowToast.getTextOfLatestToast());

        ChargingActivity charging = Robolectric.buildActivity(ChargingActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> text(charging, R.id.charge_amount).startsWith("¥"));
        String first = text(charging, R.id.charge_amount);
        JSONObject session = backend.state.find("chargeOrders", "chargeOrderId", next.getStringExtra("id"));
        session.put("startMillis", session.getLongValue("startMillis") - 30 * 60000);   // the pile has charged for 30 minutes
        charging.findViewById(R.id.refresh).performClick();
        TestSupport.waitUntil(() -> !text(charging, R.id.charge_amount).equals(first));
        assertEquals("30.00kW-h", text(charging, R.id.charge_power));

        charging.findViewById(R.id.stop_charging).performClick();
        Intent finish = waitForNext(charging);
        ChargeFinishActivity finished = Robolectric.buildActivity(ChargeFinishActivity.class, finish).setup().get();
        String total = session.getString("totalPrice");
        assertEquals("¥" + total + "元", text(finished, R.id.charge_amount));
        assertEquals("4", session.getString("orderStatus"));
        assertEquals(new BigDecimal("60.00").subtract(new BigDecimal(total)), new BigDecimal(user.getString("balance")));

        finished.findViewById(R.id.to_order_detail).performClick();
        ChargeOrderDetailActivity detail = Robolectric.buildActivity(ChargeOrderDetailActivity.class,
                shadowOf(finished).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> "JZ0001".equals(right(detail, R.id.charge_pile_sn)));
        assertEquals("已完成", right(detail, R.id.order_status));
        assertEquals("钱包余额", right(detail, R.id.pay_way));
    }

    @Test
    public void tooLittleBalanceStartsNothing() {
        user.put("balance", "5.00");
        ChargingPileDetailActivity pile = openPile("JZ0001");
        pile.findViewById(R.id.user_deal_cb).performClick();
        pile.findViewById(R.id.start_charging).performClick();
        assertEquals("钱包余额小于最低起充金额，请选择单次充值", ShadowToast.getTextOfLatestToast());

        // the balance read on opening was enough, but was spent before starting: the server's 400115 answer
        user.put("balance", "20.00");
        ChargingPileDetailActivity again = openPile("JZ0001");
        user.put("balance", "5.00");
        again.findViewById(R.id.user_deal_cb).performClick();
        again.findViewById(R.id.start_charging).performClick();
        long until = System.currentTimeMillis() + 500;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > until);   // the answer has come and done nothing
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(backend.state.table("chargeOrders").isEmpty());
    }

    @Test
    public void unknownPileStaysAndBusyPileCloses() {
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        input.findViewById(R.id.confirm).performClick();
        assertEquals("请输入充电桩编号", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.code)).setText("XX9999");
        input.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> "未找到该充电桩，请核对桩编号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!input.isFinishing());

        JSONObject other = backend.state.userByMobile("13900000012");
        other.put("balance", "50.00");
        JSONObject busy = new JSONObject();
        busy.put("chargeOrderId", "1");
        busy.put("userId", other.getString("userId"));
        busy.put("chargeId", "CP1001");
        busy.put("status", "0");
        backend.state.table("chargeOrders").add(busy);
        ((EditText) input.findViewById(R.id.code)).setText("JZ0001");
        input.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(input::isFinishing);
        assertEquals("该充电桩正在充电中，请选择其他充电桩", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAnUnpaidChargingOrder() {
        user.put("balance", "20.00");
        ChargingPileDetailActivity pile = openPile("JZ0001");
        pile.findViewById(R.id.user_deal_cb).performClick();
        pile.findViewById(R.id.start_charging).performClick();
        Intent next = waitForNext(pile);
        JSONObject session = backend.state.find("chargeOrders", "chargeOrderId", next.getStringExtra("id"));
        session.put("startMillis", session.getLongValue("startMillis") - 2 * 3600000);
        ChargingActivity charging = Robolectric.buildActivity(ChargingActivity.class, next).setup().get();
        charging.findViewById(R.id.stop_charging).performClick();
        waitForNext(charging);
        assertEquals("6", session.getString("orderStatus"));   // 48 kWh cost more than the 20 yuan left
        assertEquals("20.00", user.getString("balance"));

        user.put("balance", "100.00");
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)
                .putExtra(MyOrderActivity.CURRENT_ITEM, 1);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().visible().get();
        TestSupport.waitUntil(() -> list(activity).getChildCount() > 0);
        View row = list(activity).getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.status)).getText().toString());
        row.findViewById(R.id.pay_now).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", session.getString("orderStatus"));
        assertEquals(new BigDecimal("100.00").subtract(new BigDecimal(session.getString("totalPrice"))),
                new BigDecimal(user.getString("balance")));
    }

    private ChargingPileDetailActivity openPile(String code) {
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.code)).setText(code);
        input.findViewById(R.id.confirm).performClick();
        Intent next = waitForNext(input);
        ChargingPileDetailActivity pile = Robolectric.buildActivity(ChargingPileDetailActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> text(pile, R.id.balance).equals("¥" + user.getString("balance")));
        return pile;
    }

    private static Intent waitForNext(Activity activity) {
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.xListView);
    }

    private static String right(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

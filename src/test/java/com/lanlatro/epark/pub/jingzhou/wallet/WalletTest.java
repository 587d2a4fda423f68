/*
 * Tests the wallet screens against the test backend: the balance and its split, the refund entry,
 * the detail list with its filter dialog, and recharge through a grid of amounts and a pay
 * channel. setUp logs a user in, records a 100 recharge through PayArea, then sets virtualBalance
 * to 5.00, so each test starts from a total of 100.00. Recharge tests enter from the wallet screen
 * through openRecharge and use pick to choose a grid cell and pay type and then confirm. The
 * UnionPay control is steered through its test hooks setNextResultForTest and getLastTn, and
 * balances are read straight from the user object that login returned.
 */
package com.lanlatro.epark.pub.jingzhou.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletRechargeActivity;
import com.lanlatro.epark.pub.jingzhou.activity.RechargeResultActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.server.PayArea;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Wallet balance, details with filters, recharge through the pay channels. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13900000001");
        PayArea.addRecord(backend.state, user, new BigDecimal("100"), "00", null, "在线充值");
        // Set after the 100 record, so the wallet shows a total of 100.00, of which 5.00 is given
        // and 95.00 recharged.
        user.put("virtualBalance", "5.00");
    }

    /** Lets ButterKnife's click debouncer re-enable clicks before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletShowsServerBalance() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.total_balance);
        // The balance arrives asynchronously, so the test waits on the total before checking the
        // split.
        TestSupport.waitUntil(() -> total.getText().toString().contains("100.00"));
        assertTrue(((TextView) activity.findViewById(R.id.recharge_balance)).getText().toString().contains("95.00"));
        assertTrue(((TextView) activity.findViewById(R.id.given_balance)).getText().toString().contains("5.00"));
        // With no refund in progress, the refund button opens a WebViewActivity whose url contains
        // check-refund.
        activity.findViewById(R.id.refund).performClick();
        Intent refund = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), refund.getComponent().getClassName());
        assertTrue(refund.getStringExtra("url").contains("check-refund"));
    }

    @Test
    public void refundInProgressDoesNothing() {
        // With refundStatus "01" the button reads 退款中 and a click starts nothing.
        user.put("refundStatus", "01");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView refund = activity.findViewById(R.id.refund);
        TestSupport.waitUntil(() -> "退款中".equals(refund.getText().toString()));
        refund.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void walletPaymentShowsUnderConsumeFilter() {
        // A negative amount records a 6.50 spend. The summary shows it as consumption beside the
        // 100.00 recharge, and the list gains a second row.
        PayArea.addRecord(backend.state, user, new BigDecimal("-6.50"), "02", "00", "荆州路内停车场");
        MyWalletDetailActivity activity = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.xListView);
        TextView consume = activity.findViewById(R.id.consume);
        TestSupport.waitUntil(() -> consume.getText().toString().equals("¥6.50元"));
        assertEquals("¥100.00元", ((TextView) activity.findViewById(R.id.recharge)).getText().toString());
        TestSupport.waitUntil(() -> list.getAdapter().getCount() >= 2);

        // The filter dialog opens from the title bar's right button; confirming the consume choice
        // reloads the list with a single row.
        activity.findViewById(R.id.base_right).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((RadioGroup) filter.findViewById(R.id.operate_type)).check(R.id.consume);
        filter.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> rows(list) == 1);
        TextView name = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.name);
        // The record was added with 荆州路内停车场, but the row is titled 路内停车, so the list shows its own
        // scene label and not that text.
        assertEquals("路内停车", name.getText().toString());

        activity.findViewById(R.id.base_right).performClick();
        filter = ShadowDialog.getLatestDialog();
        ((RadioGroup) filter.findViewById(R.id.operate_type)).check(R.id.operate_all);
        ((RadioGroup) filter.findViewById(R.id.use_scene)).check(R.id.balance);
        // With the operate type back on all and the scene set to balance, only the 100 recharge
        // row remains, titled 钱包充值.
        filter.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> "钱包充值".equals(((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.name)).getText().toString()));
        assertEquals(1, rows(list));
    }

    /**
     * Counts data rows only: the adapter count minus header and footer views.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** 我的钱包 > 在线充值. */
    private MyWalletRechargeActivity openRecharge() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.online_recharge).performClick();
        MyWalletRechargeActivity activity = Robolectric.buildActivity(MyWalletRechargeActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // The grid loads its options asynchronously. It shows four cells, and the last one (index
        // 3) is the other-amount cell that opens an amount dialog.
        TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        return activity;
    }

    private static void pick(MyWalletRechargeActivity activity, int position, int payType) {
        GridView grid = activity.findViewById(R.id.gridView);
        // The cell comes fresh from the adapter rather than from the grid's children, so the click
        // reaches the listener the adapter sets on item_ll.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_ll).performClick();
        ((RadioButton) activity.findViewById(payType)).setChecked(true);
        activity.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void rechargeUnpaidByUnionPayLeavesBalance() {
        MyWalletRechargeActivity activity = openRecharge();
        // Cell 1 paid by cloudQuickPay. With no result preset, the payment control reports a
        // cancel.
        pick(activity, 1, R.id.cloudQuickPay);
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        // A cancel still opens the result screen, with is_success false, and leaves the balance at
        // 100.00.
        assertFalse(result.getBooleanExtra("is_success", true));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", user.getString("balance"));
        JSONObject payment = backend.state.find("payments", "orderId", UPPayAssistEx.getLastTn());
        assertEquals("0", payment.getString("status"));
        // The payment row for the last tn stays at status "0". Its amount is 10000 for the 100.00
        // cell, which is a value in hundredths.
        assertEquals(10000, payment.getIntValue("amount"));
    }

    @Test
    public void rechargePaidByTheChannelCreditsAmountAndGift() {
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "first_open", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView home = main.get().findViewById(R.id.my_wallet);
        // The home screen shows the starting 100.00. main is then paused and stopped so that
        // restart and resume later must refresh it.
        TestSupport.waitUntil(() -> "100.00".equals(home.getText().toString()));
        main.pause().stop();
        MyWalletRechargeActivity activity = openRecharge();
        GridView grid = activity.findViewById(R.id.gridView);
        TextView gift = grid.getAdapter().getView(2, null, grid).findViewById(R.id.given_amount);
        assertEquals(View.VISIBLE, gift.getVisibility());
        // Cell 2 carries a visible gift label of 送15元.
        assertEquals("送15元", gift.getText().toString());
        UPPayAssistEx.setNextResultForTest("success");
        pick(activity, 1, R.id.cloudQuickPay);
        TestSupport.waitUntil(() -> activity.isFinishing());
        assertTrue(PayArea.channelPaid(backend.state, UPPayAssistEx.getLastTn()));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertTrue(result.getBooleanExtra("is_success", false));
        // Worked numbers: 100 at the start, plus 100 paid, plus a 5 gift, gives 205.00.
        // virtualBalance goes from 5.00 plus 5 to 10.00, so cell 1 carries a 5 gift.
        assertEquals("205.00", user.getString("balance"));
        assertEquals("10.00", user.getString("virtualBalance"));

        MyWalletRechargeActivity other = openRecharge();   // 其他金额 100: the gift is the seed's, not the request's 0
        GridView otherGrid = other.findViewById(R.id.gridView);
        otherGrid.getAdapter().getView(3, null, otherGrid).findViewById(R.id.item_ll).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.amount)).setText("100");
        amount.findViewById(R.id.confirm).performClick();
        UPPayAssistEx.setNextResultForTest("success");
        ((RadioButton) other.findViewById(R.id.cloudQuickPay)).setChecked(true);
        other.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> other.isFinishing());
        assertTrue(PayArea.channelPaid(backend.state, UPPayAssistEx.getLastTn()));
        // The second 100 through the other-amount dialog adds another 5 gift: 205 + 100 + 5 =
        // 310.00, and virtualBalance goes from 10 + 5 to 15.00.
        assertEquals("310.00", user.getString("balance"));
        assertEquals("15.00", user.getString("virtualBalance"));
        main.restart().resume();
        // Bringing main back to the front must show the new 310.00 on the home screen.
        TestSupport.waitUntil(() -> "310.00".equals(home.getText().toString()));
    }

    @Test
    public void rechargeWithoutAmountIsRefused() {
        MyWalletRechargeActivity activity = openRecharge();
        // Confirming with no cell picked is refused with recharge_tip.
        activity.findViewById(R.id.confirm).performClick();
        assertEquals(activity.getString(R.string.recharge_tip), ShadowToast.getTextOfLatestToast());

        GridView grid = activity.findViewById(R.id.gridView);
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.item_ll).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        // The amount dialog rejects both an empty field and a lone "." with the same toast.
        amount.findViewById(R.id.confirm).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.amount)).setText(".");
        amount.findViewById(R.id.confirm).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // Closing the dialog leaves the other-amount cell chosen without an amount, so confirm is
        // still refused and no payment row is ever created.
        amount.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.confirm).performClick();   // 其他金额 left without an amount
        assertEquals(activity.getString(R.string.recharge_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.table("payments").isEmpty());
    }
}

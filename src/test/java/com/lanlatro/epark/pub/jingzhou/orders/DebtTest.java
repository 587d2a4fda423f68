/*
 * Robolectric tests of the debt screens for a user seeded with plate 鄂D11111 and a wallet balance
 * of 20. Debt rows are created through OrderRows with entry and exit times given in minutes before
 * now, and the screens load them from the Backend. The test ticks rows, pays through the wallet
 * step in OrderRows, and checks the rows' status, the balance and the record screens. Own debts
 * are paid in DebtOrderActivity; another plate's debts are paid in PayForOtherDebtActivity, with
 * that plate as an extra.
 */
package com.lanlatro.epark.pub.jingzhou.orders;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.rows;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.row;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.DebtOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.DebtPayRecordActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayForOtherDebtActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayForOtherRecordActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayResultActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Debts of my cars, paying several at once, the records, paying another car's debt. */
@RunWith(RobolectricTestRunner.class)
public class DebtTest {

    private Backend backend;
    /**
     * The user row, whose balance shows how much each payment took from the wallet.
     */
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = OrderRows.user(backend, "13900000001", "鄂D11111", "20");
    }

    /**
     * Opens the list of the user's debts and waits for the total text and exactly two rows.
     * Callers must seed exactly two debts on the user's plate, or the wait cannot succeed.
     */
    private DebtOrderActivity debtList() {
        DebtOrderActivity a = Robolectric.buildActivity(DebtOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebtOrderActivity.class)).setup().get();
        waitUntil(() -> !text(a, R.id.total_text).isEmpty() && rows(a.findViewById(R.id.xListView)) == 2);
        return a;
    }

    @Test
    public void payTwoDebtsFromTheWalletAndSeeThemInTheRecords() {
        JSONObject d1 = OrderRows.debt(backend, "鄂D11111", "江津路停车场", 3 * 1440, 3 * 1440 - 180); // 3 h: 6.00
        JSONObject d2 = OrderRows.debt(backend, "鄂D11111", "荆州古城停车场", 1440, 1440 - 90);        // 1.5 h: 4.00
        // Shows that a debt on a plate the user does not own is left out of both the list and the
        // total.
        OrderRows.debt(backend, "鄂A99999", "江津路停车场", 600, 500);                                   // not my car
        DebtOrderActivity a = debtList();
        assertEquals("鄂D11111", text(a, R.id.car_plate));
        // The two debts, 6.00 and 4.00, make the 10.00 total.
        assertEquals("共欠费2笔，累计金额 ¥10.00元", text(a, R.id.total_text));

        ListView list = a.findViewById(R.id.xListView);
        // Row 0 is d2, entered 1440 minutes ago. That is later than d1's 4320, so the more recent
        // debt is listed first.
        assertEquals("荆州古城停车场", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        // Both rows are ticked before paying; with none ticked the pay button is refused, as the
        // next test shows.
        row(list, 0).findViewById(R.id.is_checked).performClick();
        row(list, 1).findViewById(R.id.is_checked).performClick();
        assertTrue(text(a, R.id.total_amount).contains("10"));
        a.findViewById(R.id.pay_ll).performClick();
        OrderRows.payFromWallet();
        // Both rows turn to status "1" once paid. The result screen then starts with is_success
        // true, and the wallet drops from 20 to 10.00.
        waitUntil(() -> "1".equals(d1.getString("status")) && "1".equals(d2.getString("status")));
        waitUntil(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PayResultActivity.class.getName());
        });
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("is_success", false));
        assertEquals("10.00", user.getString("balance"));
        // Paid debts are removed from the list after the payment.
        waitUntil(() -> rows(list) == 0);

        // The title bar's right button opens the payment records; the test builds that activity
        // from the started intent.
        a.findViewById(R.id.base_right).performClick();
        Intent records = shadowOf(a).getNextStartedActivity();
        DebtPayRecordActivity r = Robolectric.buildActivity(DebtPayRecordActivity.class, records).setup().get();
        ListView recordList = r.findViewById(R.id.xListView);
        waitUntil(() -> rows(recordList) == 2);
        // The two records may come in either order, so their amount lines are collected into a
        // set.
        java.util.Set<String> amounts = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            amounts.add(((TextView) row(recordList, i).findViewById(R.id.title3)).getText().toString());
            assertEquals("车牌号码：鄂D11111", ((TextView) row(recordList, i).findViewById(R.id.title1)).getText().toString());
        }
        // 3 * 1440 minutes is three days and 1440 minutes is one, which gives the day counts in
        // the record lines.
        assertTrue(amounts.contains("补缴金额：" + BigDecimalUtil.divide(600, 100) + "元（欠费3天）"));
        assertTrue(amounts.contains("补缴金额：" + BigDecimalUtil.divide(400, 100) + "元（欠费1天）"));
    }

    @Test
    public void payingWithNoneSelectedIsRefused() {
        OrderRows.debt(backend, "鄂D11111", "江津路停车场", 600, 500);
        OrderRows.debt(backend, "鄂D11111", "江津路停车场", 400, 300);
        DebtOrderActivity a = debtList();
        // Nothing is ticked, so the click is refused with a toast and the balance stays at 20.00.
        a.findViewById(R.id.pay_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择支付订单", ShadowToast.getTextOfLatestToast());
        assertEquals("20.00", user.getString("balance"));
    }

    @Test
    public void payAnotherPlatesDebtAndSeeItInThePayForOtherRecords() {
        // This user pays another plate's debt from their own wallet.
        JSONObject other = OrderRows.debt(backend, "鄂A99999", "沙市停车场", 2000, 1880); // 2 h: 4.00
        PayForOtherDebtActivity a = Robolectric.buildActivity(PayForOtherDebtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayForOtherDebtActivity.class)
                        .putExtra(PayForOtherDebtActivity.CAR_PLATE, "鄂A99999")).setup().get();
        ListView list = a.findViewById(R.id.xListView);
        waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.is_checked).performClick();
        a.findViewById(R.id.to_pay).performClick();
        OrderRows.payFromWallet();
        waitUntil(() -> "1".equals(other.getString("status")));
        // The 4.00 debt is taken from the user's wallet: 20 becomes 16.00.
        assertEquals("16.00", user.getString("balance"));
        waitUntil(() -> rows(list) == 0);
        TestSupport.click(a, R.id.to_pay);   // the paid order is not sent again
        assertEquals("请选择支付订单", ShadowToast.getTextOfLatestToast());

        // The payment shows up in the records of debts paid for other plates, with that park and
        // plate.
        PayForOtherRecordActivity r = Robolectric.buildActivity(PayForOtherRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayForOtherRecordActivity.class)).setup().get();
        ListView records = r.findViewById(R.id.xListView);
        waitUntil(() -> rows(records) == 1);
        assertEquals("沙市停车场", ((TextView) row(records, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("车牌号码：鄂A99999", ((TextView) row(records, 0).findViewById(R.id.title1)).getText().toString());
    }

    @Test
    public void anotherPlatesDebtsAtTwoParksThatMergeCanAllBeSelected() {
        OrderRows.debt(backend, "鄂A99999", "沙市停车场", 2000, 1880);
        // The second debt is moved to park P2, so the two debts belong to different parks.
        OrderRows.debt(backend, "鄂A99999", "江津路停车场", 2000, 1880).put("parkId", "P2");
        PayForOtherDebtActivity a = Robolectric.buildActivity(PayForOtherDebtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayForOtherDebtActivity.class)
                        .putExtra(PayForOtherDebtActivity.CAR_PLATE, "鄂A99999")).setup().get();
        waitUntil(() -> rows(a.findViewById(R.id.xListView)) == 2);
        // select_all stays enabled even though the rows come from two parks.
        assertTrue(a.findViewById(R.id.select_all).isEnabled());
    }
}

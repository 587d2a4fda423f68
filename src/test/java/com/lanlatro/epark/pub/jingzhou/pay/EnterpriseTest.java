/*
 * Opens EnterpriseActivity with an enterprise id and name, and waits for the balance and plates it
 * loads from the Backend. The test then follows each entry in turn: the debt list, where two debts
 * are ticked and paid from the pay sheet, then the payment records, the order records, and the
 * scan screen with its extras. Finally it checks that destroying the activity clears the static
 * EnterpriseActivity.enterpriseId. Each started screen is built by hand from the intent the click
 * produced, since Robolectric only records started activities.
 */
package com.lanlatro.epark.pub.jingzhou.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.DebtPayRecordActivity;
import com.lanlatro.epark.pub.jingzhou.activity.EnterpriseActivity;
import com.lanlatro.epark.pub.jingzhou.activity.EnterpriseIdDebtOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ScanActivity;
import com.lanlatro.epark.pub.jingzhou.orders.OrderRows;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Enterprise mode: the enterprise screen shows the server's balance and vehicles, pays debts and lists its
 * payments, and ends the mode.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {
    /**
     * Rebuilt for every test, so the debts seeded below are the only ones in this run.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login(backend, "13900000004");
    }

    /** Lets ButterKnife's click debouncer re-enable clicks before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Also reset here because the test only clears the id by destroying the activity, and an
        // earlier failing assertion would skip that step.
        EnterpriseActivity.enterpriseId = null;
    }

    @Test
    public void enterpriseScreenShowsBalanceAndVehicles() {
        // Two identical debts for the same plate, each entered 1440 minutes ago and ended 1320
        // minutes ago, a 120-minute stay; newId gives them different payOrderIds.
        JSONObject d1 = OrderRows.debt(backend, "鄂D12345", "荆州中心停车场", 1440, 1320);
        JSONObject d2 = OrderRows.debt(backend, "鄂D12345", "荆州中心停车场", 1440, 1320);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseActivity.class);
        intent.putExtra("enterpriseId", "E1001");
        intent.putExtra("enterpriseName", "荆州市城投公司");
        ActivityController<EnterpriseActivity> controller = Robolectric.buildActivity(EnterpriseActivity.class, intent).setup();
        EnterpriseActivity activity = controller.get();
        // Building the activity copies the "enterpriseId" extra into the static field.
        assertEquals("E1001", EnterpriseActivity.enterpriseId);
        TextView balance = activity.findViewById(R.id.enterprise_balance);
        TextView plates = activity.findViewById(R.id.enterprise_plates);
        // Neither ¥500.00 nor the second plate is seeded by this test; both must arrive before the
        // names are read.
        TestSupport.waitUntil(() -> "¥500.00".equals(balance.getText().toString())
                && "鄂D12345、鄂D67890".equals(plates.getText().toString()));
        assertEquals("荆州市城投公司", ((TextView) activity.findViewById(R.id.enterprise_name)).getText().toString());

        activity.findViewById(R.id.enterprise_debt).performClick();
        Intent debts = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterpriseIdDebtOrderActivity.class.getName(), debts.getComponent().getClassName());
        EnterpriseIdDebtOrderActivity debtList = Robolectric.buildActivity(EnterpriseIdDebtOrderActivity.class, debts).setup().get();
        ListView list = debtList.findViewById(R.id.xListView);
        TestSupport.waitUntil(() -> TestSupport.rows(list) == 2);
        // Both rows are ticked so the single payment covers the two debts.
        TestSupport.click(TestSupport.row(list, 0).findViewById(R.id.is_checked));
        TestSupport.click(TestSupport.row(list, 1).findViewById(R.id.is_checked));
        TestSupport.click(debtList, R.id.pay);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);   // the pay sheet, balance only
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The pay call sets status "1" on the same row objects the test holds.
        TestSupport.waitUntil(() -> "1".equals(d1.getString("status")) && "1".equals(d2.getString("status")));
        activity.findViewById(R.id.enterprise_pay_record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebtPayRecordActivity.class.getName(), records.getComponent().getClassName());
        ListView recordList = Robolectric.buildActivity(DebtPayRecordActivity.class, records).setup().get().findViewById(R.id.xListView);
        TestSupport.waitUntil(() -> TestSupport.rows(recordList) == 2);   // the enterprise's own payments
        // Idling between clicks gives the click debouncer named in tearDown time to re-enable
        // clicks, so the next performClick is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.enterprise_orders).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        MyOrderActivity orderRecord = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        assertEquals("订单记录", ((TextView) orderRecord.findViewById(R.id.base_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.enterprise_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is told type 2 and which enterprise is scanning.
        assertEquals(2, scan.getIntExtra("type", 0));
        assertEquals("E1001", scan.getStringExtra("enterpriseId"));
        shadowOf(Looper.getMainLooper()).idle();

        // Running the full lifecycle down to destroy is what clears the static id checked next.
        controller.pause().stop().destroy();
        assertNull(EnterpriseActivity.enterpriseId);
    }
}

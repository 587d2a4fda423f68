/*
 * Checks the car card on the home screen and MyParkBillFragment against rows that each test builds
 * with OrderRows, and waits for the figures the app computes from those rows. The fee-free payment
 * toggles on Home and My are confirmed through their toasts and through flags that end up in the
 * same backend row objects the test holds.
 */
package com.lanlatro.epark.pub.jingzhou.orders;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.DebtOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ParkOrderDetailActivity;
import com.lanlatro.epark.pub.jingzhou.fragment.MyParkBillFragment;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home's "my car" card and MyParkBillFragment with the running fees; automatic payment of the car (Home) and of the user (My). */
@RunWith(RobolectricTestRunner.class)
public class MyCarTest {

    @After
    public void tearDown() {
        TestSupport.settleAndEndGlide();
    }

    @Test
    public void myCarsFeeOnHomeThenAutomaticPaymentOnAndOff() {
        Backend backend = TestSupport.backend();
        JSONObject user = OrderRows.user(backend, "13900000003", "鄂D33333", "20");
        // The car row is kept so the noFeel flag set by the home toggle can be read from it.
        JSONObject car = (JSONObject) backend.state.rowsOf("cars", user.getString("userId")).get(0);
        OrderRows.order(backend, "鄂D33333", "江津路停车场", 185, null); // 4 started hours: 8.00
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home data arrives asynchronously, so the plate is checked only after the fee text
        // has appeared.
        waitUntil(() -> "待缴 8.00 元".equals(text(main, R.id.car_info)));
        assertEquals("鄂D33333", text(main, R.id.plateTv));

        // The same view toggles: the first tap turns noFeel on and the second turns it off, and
        // each toast is awaited before the row is read.
        main.findViewById(R.id.voluntary_payment).performClick();
        waitUntil(() -> "无感支付已开通".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(car.getBooleanValue("noFeel"));
        main.findViewById(R.id.voluntary_payment).performClick();
        waitUntil(() -> "无感支付已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(car.getBooleanValue("noFeel"));

        main.findViewById(R.id.main_my).performClick();
        // The wait covers the My page being built after the tab tap: the switch must exist and be
        // shown before it is touched.
        waitUntil(() -> main.findViewById(R.id.my_voluntary_pay) != null && main.findViewById(R.id.my_voluntary_pay).isShown());
        TestSupport.settle();   // My's own status answer sets the switch: it must land before the switch is used
        Switch voluntary = main.findViewById(R.id.my_voluntary_pay);
        assertFalse(voluntary.isChecked());
        // The user-level switch writes voluntaryPay on the user row, which is separate from the
        // noFeel flag on the car.
        voluntary.performClick();
        waitUntil(() -> "自动支付已开启".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(voluntary.isChecked());
        assertTrue(user.getBooleanValue("voluntaryPay"));
        voluntary.performClick();
        waitUntil(() -> "自动支付已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.getBooleanValue("voluntaryPay"));
    }

    @Test
    public void myParkBillListsMyCarsInParksWithFeesAndDebts() {
        Backend backend = TestSupport.backend();
        OrderRows.user(backend, "13900000003", "鄂D33333", "20");
        // The order is kept so its parkRecordId can be compared with the extra of the detail
        // intent.
        JSONObject order = OrderRows.order(backend, "鄂D33333", "江津路停车场", 185, null);
        OrderRows.debt(backend, "鄂D33333", "沙市停车场", 3000, 2900);
        // Only the logged-in user's car is listed, so the list has one row even though there are
        // two orders.
        OrderRows.order(backend, "鄂A88888", "沙市停车场", 60, null); // someone else's car
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyParkBillFragment fragment = new MyParkBillFragment();
        // commitNow attaches the fragment synchronously to a bare FragmentActivity, so its view
        // exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.listView);
        waitUntil(() -> TestSupport.rows(list) == 1 && fragment.getView().findViewById(R.id.add_car).isShown());
        View row = TestSupport.row(list, 0);
        assertEquals("鄂D33333", ((TextView) row.findViewById(R.id.plate)).getText().toString());
        // Amounts are in cents: 800 divided by 100 gives the same 8.00 as Home, here in the
        // fragment's ¥ format.
        assertEquals("¥ " + BigDecimalUtil.divide(800, 100) + "元", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        // The debt in the other park is still counted on the row for this car.
        assertEquals("1条欠费记录 >", ((TextView) row.findViewById(R.id.num)).getText().toString());

        // The count opens DebtOrderActivity for the plate, and the row body opens the order detail
        // keyed by parkRecordId.
        row.findViewById(R.id.num).performClick();
        Intent debts = shadowOf(host).getNextStartedActivity();
        assertEquals(DebtOrderActivity.class.getName(), debts.getComponent().getClassName());
        assertEquals("鄂D33333", debts.getStringExtra("plate"));
        row.findViewById(R.id.item_ll).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ParkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("parkRecordId"), detail.getStringExtra(ParkOrderDetailActivity.ID));
    }
}

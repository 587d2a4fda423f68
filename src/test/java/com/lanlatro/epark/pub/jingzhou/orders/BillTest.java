/*
 * Robolectric tests of bill payment against a Backend seeded with a user who owns plate 鄂D22222
 * and has a wallet balance of 20. Each payment test creates an order row, opens the screen for it
 * and presses pay. It then lets OrderRows.payFromWallet finish the wallet step and checks both the
 * screen and the seeded rows, which are changed in place. The plate query test hosts
 * QueryBillFragment in a bare FragmentActivity and types into the EditText inside PlateNoView.
 * Amounts in the rows are in cents, so 800 is the 8.00 shown on screen.
 */
package com.lanlatro.epark.pub.jingzhou.orders;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.rows;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.row;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lanlatro.epark.pub.jingzhou.fragment.QueryBillFragment;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.ParkBillDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ParkOrderDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayResultActivity;
import com.lanlatro.epark.pub.jingzhou.activity.SelectCouponActivity;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** A plate's running bill looked up and paid from the wallet (the incomplete plate refused); an order paid with a coupon. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    private Backend backend;
    /**
     * The user row; its balance field is read after each payment to check what the wallet was
     * charged.
     */
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // The last argument is the starting wallet balance, 20, from which every asserted balance
        // is worked out.
        user = OrderRows.user(backend, "13900000002", "鄂D22222", "20");
    }

    @Test
    public void queryAPlatesBillAndPayItFromTheWallet() {
        JSONObject order = OrderRows.order(backend, "鄂D22222", "江津路停车场", 185, null); // 4 started hours: 8.00
        Activity a = Robolectric.buildActivity(ParkBillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkBillDetailActivity.class)
                        .putExtra(ParkBillDetailActivity.CAR_PLATE, "鄂D22222")).setup().get();
        // The park name appears once the bill has loaded, so it gates the other assertions.
        waitUntil(() -> "江津路停车场".equals(text(a, R.id.park_name)));
        assertEquals("¥" + BigDecimalUtil.divide(800, 100), text(a, R.id.pay_amount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pay_ll).getVisibility());

        // to_pay starts the payment and payFromWallet completes it; the test then waits for the
        // activity to finish.
        a.findViewById(R.id.to_pay).performClick();
        OrderRows.payFromWallet();
        waitUntil(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Status "1" marks the order as paid and paidAmount records 800 cents. The balance drops
        // from 20 to 12.00.
        assertEquals("1", order.getString("status"));
        assertEquals(800, order.getIntValue("paidAmount"));
        assertEquals("12.00", user.getString("balance"));
    }

    @Test
    public void anIncompletePlateIsRefusedAndAFullOneOpensItsBill() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QueryBillFragment fragment = new QueryBillFragment();
        // commitNow adds the fragment synchronously, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditText typed = null;
        PlateNoView plate = fragment.getView().findViewById(R.id.plate_view);
        // Takes the EditText child of PlateNoView; with several, the last one is used. If there is
        // none, typed stays null and the setText below throws.
        for (int i = 0; i < plate.getChildCount(); i++) {
            if (plate.getChildAt(i) instanceof EditText) {
                typed = (EditText) plate.getChildAt(i);
            }
        }
        // Seven characters, one short of the eight in the full plate, must be refused with a toast
        // and must open no screen.
        typed.setText("鄂D2222");
        fragment.getView().findViewById(R.id.query_bill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入完整的车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        typed.setText("鄂D22222");
        fragment.getView().findViewById(R.id.query_bill).performClick();
        // idle runs the posted main-thread work so the click's effects can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A full plate opens ParkBillDetailActivity for that plate and becomes the first entry in
        // the recent queries list.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ParkBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("鄂D22222", next.getStringExtra(ParkBillDetailActivity.CAR_PLATE));
        LinearLayout recent = fragment.getView().findViewById(R.id.lately_query_ll);
        assertEquals("鄂D22222", ((TextView) recent.getChildAt(0).findViewById(R.id.car_plate)).getText().toString());
    }

    @Test
    public void payAnOrderWithACouponTakesItsReductionOff() {
        JSONObject order = OrderRows.order(backend, "鄂D22222", "江津路停车场", 185, null); // 8.00
        // An ordered coupon row worth 300 cents for this user. It is unused and valid from a day
        // before now to a day after.
        JSONObject coupon = new JSONObject(true);
        coupon.put("couponRecordId", backend.state.newId());
        coupon.put("userId", user.getString("userId"));
        coupon.put("couponName", "停车抵用券");
        coupon.put("couponType", 2);
        coupon.put("couponValue", 300);
        coupon.put("cardType", "01");
        coupon.put("useStatus", 0);
        coupon.put("usableStartTime", OrderRows.ago(1440));
        coupon.put("usableEndTime", OrderRows.ago(-1440));
        backend.state.table("coupons").add(coupon);
        Activity a = Robolectric.buildActivity(ParkOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkOrderDetailActivity.class)
                        .putExtra(ParkOrderDetailActivity.ID, order.getString("parkRecordId"))).setup().get();
        // The discount row is shown once the order detail has loaded.
        waitUntil(() -> a.findViewById(R.id.change_discount).isShown());

        a.findViewById(R.id.change_discount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The coupon picker is started for a result. The test builds it from that intent, picks
        // the first coupon and passes its result code and data back by hand. Robolectric does not
        // carry results between activities on its own.
        Intent select = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity s = Robolectric.buildActivity(SelectCouponActivity.class, select).setup().get();
        ListView coupons = s.findViewById(R.id.coupon_list);
        waitUntil(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() > 0);
        // With a null view the click depends only on position 0.
        coupons.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(select, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // 8.00 less the 3.00 coupon leaves 5.00 to pay.
        waitUntil(() -> text(a, R.id.pay_amount).equals("¥" + BigDecimalUtil.divide(500, 100)));
        assertEquals("¥" + BigDecimalUtil.divide(300, 100), ((SuperTextView) a.findViewById(R.id.discount_amount)).getRightString());

        a.findViewById(R.id.to_pay).performClick();
        OrderRows.payFromWallet();
        waitUntil(a::isFinishing);
        assertEquals(PayResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The wallet is charged only the 5.00, so 20 becomes 15.00. The order records 500 cents
        // paid, and the coupon's useStatus turns to 1.
        assertEquals("15.00", user.getString("balance"));
        assertEquals(500, order.getIntValue("paidAmount"));
        assertEquals(1, coupon.getIntValue("useStatus"));
    }
}

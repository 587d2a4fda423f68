package com.lanlatro.epark.pub.jingzhou.orders;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.orders.OrderRows.count;
import static com.lanlatro.epark.pub.jingzhou.orders.OrderRows.row;
import static com.lanlatro.epark.pub.jingzhou.orders.OrderRows.text;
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

/** J16: a plate's running bill, looked up and paid from the wallet; the incomplete plate refused. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = OrderRows.user(backend, "13900000002", "鄂D22222", "20");
    }

    @Test
    public void queryAPlatesBillAndPayItFromTheWallet() {
        JSONObject order = OrderRows.order(backend, "鄂D22222", "江津路停车场", 185, null); // 4 started hours: 8.00
        Activity a = Robolectric.buildActivity(ParkBillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkBillDetailActivity.class)
                        .putExtra(ParkBillDetailActivity.CAR_PLATE, "鄂D22222")).setup().get();
        waitUntil(() -> "江津路停车场".equals(text(a, R.id.park_name)));
        assertEquals("¥" + BigDecimalUtil.divide(800, 100), text(a, R.id.pay_amount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pay_ll).getVisibility());

        a.findViewById(R.id.to_pay).performClick();
        OrderRows.payFromWallet();
        waitUntil(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order.getString("status"));
        assertEquals(800, order.getIntValue("paidAmount"));
        assertEquals("12.00", user.getString("balance"));
    }

    @Test
    public void anIncompletePlateIsRefusedAndAFullOneOpensItsBill() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QueryBillFragment fragment = new QueryBillFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditText typed = null;
        PlateNoView plate = fragment.getView().findViewById(R.id.plate_view);
        for (int i = 0; i < plate.getChildCount(); i++) {
            if (plate.getChildAt(i) instanceof EditText) {
                typed = (EditText) plate.getChildAt(i);
            }
        }
        typed.setText("鄂D2222");
        fragment.getView().findViewById(R.id.query_bill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入完整的车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        typed.setText("鄂D22222");
        fragment.getView().findViewById(R.id.query_bill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ParkBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("鄂D22222", next.getStringExtra(ParkBillDetailActivity.CAR_PLATE));
        LinearLayout recent = fragment.getView().findViewById(R.id.lately_query_ll);
        assertEquals("鄂D22222", ((TextView) recent.getChildAt(0).findViewById(R.id.car_plate)).getText().toString());
    }
}

/*
 * Drives the app under Robolectric from the main screen's My tab to the order list, backed by an
 * in-process Backend seeded through OrderRows. The first test checks that only the user's plate
 * shows up, with its status labels and paid amount, and that picking an older month in the month
 * dialog narrows the list. It then deletes a finished order in edit mode. The second test shows
 * that a tap on a row opens the order, while a leftward drag reveals a delete popup that deletes
 * after the common dialog is confirmed. Each test gets a fresh backend and a logged-in user with
 * one car from setUp, and tearDown settles pending work.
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

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyOrderActivity;
import com.lanlatro.epark.pub.jingzhou.fragment.ParkOrderFragment;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.widget.SlideDeleteCancelListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** From My's menu: my parking orders by month and status; deleting a finished one. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    /**
     * A fresh backend for each test; the row objects the tests seed stay in its tables, so reading
     * them afterwards (for example the "deleted" flag) shows what the app changed.
     */
    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // The plate must match the one passed to OrderRows.order for those orders to count as this
        // user's; the balance is in yuan.
        user = OrderRows.user(backend, "13900000002", "鄂D22222", "20");
    }

    @After
    public void tearDown() {
        TestSupport.settleAndEndGlide();
    }

    /**
     * Returns null until a ParkOrderFragment has a view, which is why callers poll with waitUntil
     * and test for null before counting rows.
     */
    private ListView orderList(MyOrderActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ParkOrderFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.xListView);
            }
        }
        return null;
    }

    /** My tab > 订单记录. */
    private static MyOrderActivity openOrders() {
        // Idling the main looper lets the tab switch run before the menu is searched. Robolectric
        // only records started activities, so the order screen is built by hand from the intent
        // the menu click produced.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = main.findViewById(R.id.my_menu);
        waitUntil(() -> menu.getChildCount() > 0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Matches the menu row by its title text rather than its position, and keeps looping
            // after a match.
            if ("订单记录".equals(((TextView) menu.getChildAt(i).findViewById(R.id.titletext)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
        return Robolectric.buildActivity(MyOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String rowText(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersByMonthAndStatusThenDeleteOne() {
        // Seeds four orders. One is still in the park (no exit, status "0"). One is finished, with
        // 400 cents paid set afterwards. One entered 45 days ago and stayed 60 minutes. One
        // belongs to another plate and must never appear.
        OrderRows.order(backend, "鄂D22222", "江津路停车场", 30, null);
        JSONObject done = OrderRows.order(backend, "鄂D22222", "荆州古城停车场", 300, 200L);
        done.put("paidAmount", 400);
        done.put("payType", "13");
        JSONObject old = OrderRows.order(backend, "鄂D22222", "沙市停车场", 45 * 1440, 45 * 1440 - 60L);
        OrderRows.order(backend, "鄂A88888", "沙市停车场", 60, 10L); // someone else's car
        MyOrderActivity a = openOrders();
        // Only two rows are expected: the other plate is excluded, and 45 days back always lands
        // in an earlier calendar month, since a month has at most 31 days.
        waitUntil(() -> orderList(a) != null && rows(orderList(a)) == 2);
        ListView list = orderList(a);
        assertEquals("全部车牌", text(a, R.id.base_right));
        assertEquals("进行中", rowText(list, 0, R.id.status));
        // The in-progress order has a null exitTime, which the row shows as "--".
        assertEquals("出场时间：--", rowText(list, 0, R.id.exit_time));
        assertEquals("已完成", rowText(list, 1, R.id.status));
        // paidAmount is in cents: divide(400, 100) gives 4.00, so the row reads ¥4.00元.
        assertEquals("¥" + BigDecimalUtil.divide(400, 100) + "元", rowText(list, 1, R.id.amount));

        // the month of the old order
        Calendar month = Calendar.getInstance();
        // 45 * 1440 minutes is 64,800 minutes, and times 60000L that is 3,888,000,000 ms; the long
        // literal keeps the product from overflowing int (maximum 2,147,483,647).
        month.setTimeInMillis(System.currentTimeMillis() - 45 * 1440 * 60000L);
        a.findViewById(R.id.select_month).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<NumberPicker> pickers = new java.util.ArrayList<>();
        // Depth-first collection; the test takes the first picker as the year and the second as
        // the month.
        collectPickers(picker.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(month.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 value the picker is
        // given.
        pickers.get(1).setValue(month.get(Calendar.MONTH) + 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reloads for the picked month and shows only the old order.
        waitUntil(() -> rows(list) == 1 && "沙市停车场".equals(rowText(list, 0, R.id.name)));

        // deleting with nothing ticked, then ticking the finished order
        a.findViewById(R.id.redact).performClick();
        // In edit mode with no checkbox ticked, pressing delete only toasts and removes nothing.
        a.findViewById(R.id.delet).performClick();
        assertEquals("请选择订单！", ShadowToast.getTextOfLatestToast());
        View first = row(list, 0);
        // The row checkbox is visible once edit mode is on.
        assertEquals(View.VISIBLE, first.findViewById(R.id.checkbox).getVisibility());
        first.findViewById(R.id.checkbox).performClick();
        a.findViewById(R.id.delet).performClick();
        waitUntil(() -> rows(list) == 0);
        // Deleting flags the backend row itself, not just the list entry.
        assertTrue(old.getBooleanValue("deleted"));
    }

    /**
     * A down and up at the same point counts as a tap and opens the order detail, with
     * parkRecordId as the "id" extra. A 200 px leftward drag instead opens nothing and shows the
     * list's delete popup.
     */
    @Test
    public void aSwipeOnARowShowsItsDeleteButtonATapOpensTheOrder() {
        JSONObject done = OrderRows.order(backend, "鄂D22222", "荆州古城停车场", 300, 200L);
        MyOrderActivity a = openOrders();
        waitUntil(() -> orderList(a) != null && rows(orderList(a)) == 1);
        SlideDeleteCancelListView list = (SlideDeleteCancelListView) orderList(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame that lays the row out
        // Twenty pixels inside the right edge and ten below the first row's top, so every event
        // lands on that row.
        int x = list.getWidth() - 20;
        int y = list.getChildAt(0).getTop() + 10;

        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        assertEquals(done.getString("parkRecordId"), shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Five moves at 40, 80, 120, 160 and 200 px left of the start point.
        for (int dx = 40; dx <= 200; dx += 40) {
            touch(list, MotionEvent.ACTION_MOVE, x - dx, y);
        }
        touch(list, MotionEvent.ACTION_UP, x - 200, y);
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView delete = (TextView) list.mPopupWindow.getContentView();
        assertTrue(list.mPopupWindow.isShowing());
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // In CommonDialog the right button is the confirming one (see CommonDialogTest).
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
        waitUntil(() -> rows(list) == 0);
        assertTrue(done.getBooleanValue("deleted"));
    }

    /**
     * Down and event times are both 0; idling after each event runs whatever the list posted
     * before the next event is sent.
     */
    private static void touch(View view, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Visits every descendant in child order and does not look inside a NumberPicker once found,
     * so only the outer pickers are collected.
     */
    private static void collectPickers(View v, java.util.List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectPickers(g.getChildAt(i), out);
            }
        }
    }
}

/*
 * Drives a real XListView inside a Robolectric activity with synthetic touch gestures and footer
 * clicks, and counts how often its listener's onRefresh and onLoadMore fire. setUp places the list
 * in a content view, gives it a three-item adapter, turns on pull loading and auto loading,
 * registers the counting listener, and drains the main looper so layout has run before any
 * gesture. The helpers find the header or footer hint by the text it displays, so each lookup also
 * checks which state label is showing.
 */
package com.lanlatro.epark.pub.jingzhou.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private XListView xListView;
    private ArrayAdapter<String> adapter;
    /**
     * Kept mutable so the load test can append a row and notify the adapter.
     */
    private final List<String> items = new ArrayList<>(Arrays.asList("一", "二", "三"));
    /**
     * Callback counters; JUnit builds a fresh instance for each test, so both start at zero.
     */
    private int refreshes, loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        xListView = new XListView(activity);
        root.addView(xListView);
        activity.setContentView(root);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        xListView.setAdapter(adapter);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Runs pending layout and posted work so the first dispatched gesture meets measured
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesUntilStopped() {
        pull(400);
        assertEquals(1, refreshes);
        // A positive header height shows the header stays expanded for as long as the refresh
        // runs.
        assertTrue(hint("正在刷新...").getLayoutParams().height > 0);
        pull(400);   // still refreshing: no second call
        assertEquals(1, refreshes);

        xListView.stopRefresh();
        assertEquals(0, hint("下拉刷新").getLayoutParams().height);
        // A 20-pixel drag stays short of the refresh trigger, so the counter does not move.
        pull(20);    // too short a pull
        assertEquals(1, refreshes);
        pull(400);
        assertEquals(2, refreshes);

        // With pull refresh disabled, even a long pull no longer reaches onRefresh.
        xListView.setPullRefreshEnable(false);
        pull(400);
        assertEquals(2, refreshes);
    }

    @Test
    public void tappingTheFooterLoadsMoreUntilTheDataArrivesOrNoMore() {
        tap("查看更多");
        assertEquals(1, loads);
        tap("正在加载...");   // a load is running
        assertEquals(1, loads);

        xListView.stopLoadMore();
        tap("查看更多");
        assertEquals(2, loads);

        items.add("四");                       // the page arrives: loading ends with the new data
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup asserts that the footer is back on its idle label once the new data has been
        // shown.
        hint("查看更多");
        xListView.setNoMoreData();
        tap("没有更多数据了");
        assertEquals(2, loads);

        // After setNoMoreData, turning auto load on again brings back the idle footer, and taps
        // reach onLoadMore again.
        xListView.setAutoLoadEnable(true);     // page 1 again
        tap("查看更多");
        assertEquals(3, loads);
    }

    /**
     * Sends DOWN at y=10, then a MOVE every 10 pixels up to 10+distance, then UP there. For a
     * distance of 400 that is 41 moves ending at y=410, and event times rise with y so the stream
     * stays ordered.
     */
    private void pull(int distance) {
        long t = SystemClock.uptimeMillis();
        xListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 10; y <= 10 + distance; y += 10) {
            xListView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        xListView.dispatchTouchEvent(MotionEvent.obtain(t, t + distance + 20, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
        // Lets work posted on release, such as header animation, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the hint label's parent, the footer container, rather than the label itself.
     */
    private void tap(String footerText) {
        ((View) hint(footerText).getParent()).performClick();
    }

    /**
     * Collects the views under the list whose text contains the given text, and fails unless
     * exactly one matches, so an absent label or a duplicate label is caught.
     */
    private TextView hint(String text) {
        ArrayList<View> found = new ArrayList<>();
        xListView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals("views showing " + text, 1, found.size());
        return (TextView) found.get(0);
    }
}

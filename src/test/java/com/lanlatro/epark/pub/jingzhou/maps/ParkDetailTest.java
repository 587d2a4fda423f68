/*
 * Robolectric tests of the park detail screen. Each test opens ParkDetailActivity with a park id
 * in an Intent and waits for the screen to fill its views. It then checks the texts, the server's
 * error toast, or the navigation menu. The Backend is seeded before the activity is built, so the
 * screen can read those rows on its first load. findList walks the window's view tree to reach the
 * bottom menu list that the navigation test clicks.
 */
package com.lanlatro.epark.pub.jingzhou.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.ParkDetailActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ParkDetailTest {

    /**
     * Backend whose state tables the tests seed; it is set in setUp before any activity is opened.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login(backend, "13800002222");
    }

    private ParkDetailActivity open(String parkId) {
        // CardParkActivity's to_detail: startActivity(ParkDetailActivity.class, bundle{"id": parkId})
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkDetailActivity.class);
        intent.putExtra("id", parkId);
        // setup() drives the activity through create, start and resume before returning it. The
        // park data is filled in later, which is why each test waits on the name view.
        return Robolectric.buildActivity(ParkDetailActivity.class, intent).setup().get();
    }

    private String text(ParkDetailActivity activity, int id) {
        // The id must name a TextView in the activity's layout; a missing view makes this throw
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheParksPricesSpacesAndDistance() {
        JSONObject parked = new JSONObject();
        parked.put("parkId", "P1001");
        parked.put("plate", "鄂D88888");
        backend.state.table("parkedCars").add(parked);

        ParkDetailActivity activity = open("P1001");
        // The name view stays empty until the detail data is applied, so a non-empty name marks
        // the load as done before the other fields are read.
        TestSupport.waitUntil(() -> text(activity, R.id.name).length() > 0);
        assertEquals("荆州万达广场停车场", text(activity, R.id.name));
        assertEquals("荆州区北京西路508号", text(activity, R.id.location));
        assertEquals("首小时5元，之后每小时2元，每日最高20元", text(activity, R.id.fee_rules));
        // Counts appear as the number, two spaces and the unit, then a line break and the label;
        // distance_me and charge_pile_usable use the same layout.
        assertEquals("119  个\n剩余车位", text(activity, R.id.remain_space));
        // from the default position (30.336282, 112.24143): about 0.3 km
        assertTrue(text(activity, R.id.distance_me), text(activity, R.id.distance_me).matches("0\\.3\\d*  km\\n距离我"));
        assertEquals("6  个\n可用电桩", text(activity, R.id.charge_pile_usable));
    }

    @Test
    public void unknownParkShowsTheServersMessage() {
        ParkDetailActivity activity = open("P9999");
        // An unknown id yields no detail data. The test waits for the toast with the server's
        // message, then confirms the name was never filled.
        TestSupport.waitUntil(() -> "车场不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.name));
    }

    /**
     * Depth-first search that returns the first ListView met in child order, counting the view
     * itself. It returns null when the subtree holds none.
     */
    private ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void navigationWithoutAMapAppSaysSo() {
        ParkDetailActivity activity = open("R2001");
        TestSupport.waitUntil(() -> text(activity, R.id.name).length() > 0);
        // Clicking the navigation button opens a choice of map apps instead of starting navigation
        // directly.
        activity.findViewById(R.id._goto).performClick();
        // the bottom menu 高德地图 / 百度地图 (DialogX adds it to the decor view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Without a measure and layout pass the ListView creates no child views, so getChildAt(0)
        // below would return null. The 1080 by 1920 size only gives that pass a screen-sized
        // frame.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // The menu is looked up under the last child of the decor view, which is the one added
        // most recently.
        ListView menu = findList(decor.getChildAt(decor.getChildCount() - 1));
        assertEquals("高德地图", menu.getAdapter().getItem(0).toString());
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        menu.performItemClick(menu.getChildAt(0), 0, menu.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The Robolectric environment has no map app installed, so picking the first entry ends in
        // this toast instead of an external launch.
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the car-lock list against the test backend. setUp logs in, stores the account in the app's
 * preferences, and seeds one parked car that entered 95 minutes ago. The lock screen lists that
 * car with a button whose text switches between 锁车 and 解锁 as lock requests succeed. The backend's
 * locks table records each lock's status. A car that has already left gets the server's message
 * instead, and no lock is stored.
 */
package com.lanlatro.epark.pub.jingzhou.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.LockActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13800001111");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "account", "13800001111");
        JSONObject parked = new JSONObject();
        parked.put("orderId", "PK900");
        parked.put("userId", user.getString("userId"));
        parked.put("plate", "鄂D12345");
        parked.put("plateColor", "蓝色");
        parked.put("parkId", "R2001");
        parked.put("parkName", "北京西路路边停车");
        parked.put("parkSpaceCode", "路001");
        // An entry time 95 minutes before now appears in the row as 1小时35分钟.
        parked.put("enterTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 95 * 60000)));
        backend.state.table("parkedCars").add(parked);
    }

    /**
     * Has the shadow lay out the adapter's items so that child 0 exists. It returns null while the
     * list is still empty.
     */
    private View row(ListView listView) {
        shadowOf(listView).populateItems();
        return listView.getChildAt(0);
    }

    /**
     * Returns null until a row is laid out, so waitUntil keeps polling while the list loads.
     */
    private String lockText(ListView listView) {
        View row = row(listView);
        return row == null ? null : ((TextView) row.findViewById(R.id.lock)).getText().toString();
    }

    @Test
    public void locksAndUnlocksAParkedCar() {
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.listView);
        TestSupport.waitUntil(() -> "锁车".equals(lockText(listView)));
        View row = row(listView);
        assertEquals("鄂D12345", ((TextView) row.findViewById(R.id.car_plate)).getText().toString());
        assertEquals("北京西路路边停车", ((TextView) row.findViewById(R.id.park)).getText().toString());
        assertEquals("1小时35分钟", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.is_lock).getVisibility());

        // Locking switches the button to 解锁, stores a locks row for PK900 with status "00", and
        // shows the is_lock mark.
        row.findViewById(R.id.lock).performClick();
        TestSupport.waitUntil(() -> "解锁".equals(lockText(listView)));
        JSONObject lock = backend.state.find("locks", "orderId", "PK900");
        assertEquals("00", lock.getString("status"));
        assertEquals(View.VISIBLE, row(listView).findViewById(R.id.is_lock).getVisibility());

        // Tapping again unlocks. The same locks row moves to status "01", and the button text
        // returns to 锁车.
        row(listView).findViewById(R.id.lock).performClick();
        TestSupport.waitUntil(() -> "锁车".equals(lockText(listView)));
        assertEquals("01", lock.getString("status"));
    }

    @Test
    public void lockingACarThatLeftShowsTheServersMessage() {
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.listView);
        TestSupport.waitUntil(() -> "锁车".equals(lockText(listView)));
        // the car drives out before the user taps 锁车
        backend.state.table("parkedCars").clear();
        // The server answers 未找到在场车辆, and the locks table stays empty.
        row(listView).findViewById(R.id.lock).performClick();
        TestSupport.waitUntil(() -> "未找到在场车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.state.table("locks").size());
    }
}

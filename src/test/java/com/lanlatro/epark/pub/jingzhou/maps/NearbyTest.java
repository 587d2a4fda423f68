/*
 * Exercises the nearby and charging tabs of the main screen against the test backend. setUp grants
 * location permissions and keeps the login's access token, which the search and station urls must
 * carry. A search is played as the app sees it: the search box starts WebViewActivity, then a
 * ClosePageEvent posted on the EventBus delivers the picked coordinates and text. The tab then
 * reloads its list, nearest to that place first. List contents are read by asking the adapter for
 * fresh row views, so the checks do not depend on which rows are laid out on screen.
 */
package com.lanlatro.epark.pub.jingzhou.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import com.lanlatro.epark.pub.jingzhou.H5.ClosePageEvent;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    private Backend backend;
    /**
     * Access token saved by the login; the search and station-detail urls must end with it.
     */
    private String token;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login(backend, "13800003333");
        token = SPUtils.getString(RuntimeEnvironment.getApplication(), "accesstoken");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a bottom tab, waits until a visible fragment with a park list exists, and returns
     * that list.
     */
    private ListView openTab(int tab) {
        main.findViewById(tab).performClick();
        TestSupport.waitUntil(() -> tabView() != null);
        return tabView().findViewById(R.id.parklistView);
    }

    /** The view of the tab shown now (Home stays added, hidden). */
    private View tabView() {
        // Only visible fragments whose view contains parklistView count. The method returns null
        // until the clicked tab's fragment is shown.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null
                    && fragment.getView().findViewById(R.id.parklistView) != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** What the H5 search page does: the user taps the search box, picks a place, the page closes with it. */
    private void searchFor(String lat, String lng, String text) {
        tabView().findViewById(R.id.search).performClick();
        // Idling the main looper runs the click, so the intent that starts WebViewActivity is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://parking.example/app-h5/#/pages/parking/nearby/parkSearch?authToken=" + token,
                intent.getStringExtra("url"));
        // The posted JSON holds lat, lng and search_text as strings. The tab handles it as the
        // search page closing with that place.
        EventBus.getDefault().post(new ClosePageEvent(
                "{\"lat\":\"" + lat + "\",\"lng\":\"" + lng + "\",\"search_text\":\"" + text + "\"}"));
    }

    /**
     * Joins row names with commas. Each row is built through the adapter without a recycled view,
     * so every item is read whether or not it is on screen.
     */
    private String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.append(i == 0 ? "" : ",").append(((TextView) row.findViewById(R.id.name)).getText());
        }
        return names.toString();
    }

    private String rowText(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyTabListsRoadsideParksNearestToTheSearchedPlaceFirst() {
        ListView list = openTab(R.id.main_nearby);
        // no position yet (the location client never fixes here): sorting is refused
        tabView().findViewById(R.id.zuijinRadioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("地图加载中", ShadowToast.getTextOfLatestToast());
        TestSupport.click(tabView().findViewById(R.id.chongdianRadioButton));
        assertEquals("地图加载中", ShadowToast.getTextOfLatestToast());
        TestSupport.click(tabView().findViewById(R.id.myposition));
        TestSupport.click(tabView().findViewById(R.id.lubianRadioButton));
        // the search page going back without a place changes nothing
        EventBus.getDefault().post(new ClosePageEvent());
        assertEquals(0, list.getAdapter().getCount());

        // A search at 30.328,112.233 lists three roadside parks, 江津路 first at 0m and the next one
        // about 1.x km away. The search text becomes the hint of the search box.
        searchFor("30.328", "112.233", "江津路");
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("江津路路边停车,北京西路路边停车,荆中路路边停车", names(list));
        assertEquals("江津路", ((TextView) tabView().findViewById(R.id.search)).getHint().toString());
        assertEquals("距搜索目的地：0m", rowText(list, 0, R.id.sousjuli));
        assertTrue(rowText(list, 1, R.id.sousjuli), rowText(list, 1, R.id.sousjuli).matches("距搜索目的地：1\\.\\dKm"));

        // A second search, from 30.345,112.25, reorders the same three parks with 荆中路 first.
        searchFor("30.345", "112.25", "荆中路");
        TestSupport.waitUntil(() -> names(list).startsWith("荆中路路边停车"));
        assertEquals("荆中路路边停车,北京西路路边停车,江津路路边停车", names(list));

        // Tapping the first row, 荆中路路边停车, opens its detail page with parkId R2002 and the distance
        // appended to the url.
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("站点详情", detail.getStringExtra("title"));
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").startsWith(
                "https://parking.example/app-h5/#/pages/parking/nearby/parkDetail?parkId=R2002&distance="));
    }

    @Test
    public void allAfterASearchListsParksThenStations() {
        // After a search, the all button widens the list to nine rows: the six parks come first
        // and the three stations follow, in the asserted order.
        ListView list = openTab(R.id.main_nearby);
        searchFor("30.345", "112.25", "荆中路");
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        TestSupport.click(tabView().findViewById(R.id.all));
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 9);
        assertEquals("荆中路路边停车,荆州博物馆停车场,荆州万达广场停车场,北京西路路边停车,沙市中山公园停车场,江津路路边停车,"
                + "荆中路快充站,万达广场充电站,中山公园慢充站", names(list));
    }

    @Test
    public void chargingTabListsStationsNearestFirst() {
        // A charge order on CP1002 with status "0" is seeded before the tab loads, so the free
        // count includes it.
        backend.state.table("chargeOrders").add(new JSONObject().fluentPut("chargeId", "CP1002").fluentPut("status", "0"));
        ListView list = openTab(R.id.main_chongzhi);
        // From 30.33,112.236 the stations list nearest first, each row showing the price per kWh
        // and the number of free guns.
        searchFor("30.33", "112.236", "中山公园");
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("中山公园慢充站,万达广场充电站,荆中路快充站", names(list));
        assertEquals("¥0.8/度", rowText(list, 0, R.id.zhuang_price));
        assertEquals("7", rowText(list, 0, R.id.zhuang_kong));   // 8 guns, one charging on its pile JZ0002
        assertEquals("¥1.2/度", rowText(list, 1, R.id.zhuang_price));

        // Tapping the second row, 万达广场充电站, opens station S3001 with the access token appended.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("https://parking.example/app-h5/#/pages/nearby/station-detail/index?stationId=S3001&authToken=" + token,
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // one sort at a time: 价格较低 after 空闲较多 orders by price
        TestSupport.click(tabView().findViewById(R.id.zuijinRadioButton));
        // After a search, the zuijin button no longer toasts 地图加载中; it reorders the stations
        // instead.
        TestSupport.waitUntil(() -> names(list).equals("荆中路快充站,万达广场充电站,中山公园慢充站"));
        TestSupport.click(tabView().findViewById(R.id.yuweiRadioButton));
        TestSupport.waitUntil(() -> names(list).equals("中山公园慢充站,荆中路快充站,万达广场充电站"));
    }
}

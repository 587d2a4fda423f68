/*
 * Passes decoded QR text straight to the camera preview of ScanActivity, then checks which
 * WebViewActivity url the scanner opens or which toast it shows. Rows added through row set up
 * what a gate, a ground lock or a short link resolves to, and nextPage waits for the intent that
 * was started. Each expected url is built from the H5 prefix plus the token that login stored
 * under "accesstoken".
 */
package com.lanlatro.epark.pub.jingzhou.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.ScanActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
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

import cn.bertsir.zbar.CameraPreview;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Prefix of the app's own pages; the short link test expects the token and the mobile to be
     * appended only to urls under it.
     */
    private static final String H5 = "https://h5.service.example/app-h5/#/";
    private Backend backend;
    private String token;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login(backend, "13800004444");
        // Read after login so that the expected urls carry the same token that the app appends.
        token = SPUtils.getString(RuntimeEnvironment.getApplication(), "accesstoken");
    }

    /**
     * Takes keys and values in turn and needs an even count: row("t", "plate", "X", "parkId",
     * "P1") adds {plate: X, parkId: P1} to table t. The true flag keeps the keys in insertion
     * order.
     */
    private void row(String table, String... keysAndValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        backend.state.table(table).add(row);
    }

    private static String ago(long minutes) {
        // minutes * 60000 converts minutes to milliseconds, so ago(90) is the local time 90
        // minutes before now, in yyyy-MM-dd HH:mm:ss form.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000));
    }

    /** Opens the scanner as JSAPI_DEVICE / the scan menu does (no extras) and lets the camera read the text. */
    private ScanActivity scan(String text) {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertTrue(((CameraPreview) activity.findViewById(R.id.cp)).deliver(text));
        return activity;
    }

    /**
     * The one-element array lets the lambda keep the intent it polled, because a captured local
     * must be effectively final. The wait ends on the first started activity, and that activity
     * must be WebViewActivity.
     */
    private String nextPage(ScanActivity activity) {
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra("url");
    }

    @Test
    public void shortLinkOfAnEmptyGateOpensTheNoPlatePageOfThatPark() {
        ScanActivity activity = scan("http://short.example/g1");
        // With no car at the gate of this short link, the channel page opens with an empty plate
        // plus the park name and the lane name.
        assertEquals(H5 + "pages/parking/channel/index?forbiddenReason=88&channelType=01&plate=&parkName=荆州万达广场停车场"
                + "&channelName=1号入口&authToken=" + token, nextPage(activity));
    }

    @Test
    public void shortLinkToAPageHandsTheSignInOnlyToTheAppsOwnPages() {
        backend.state.seedObject("shortLinks").put("http://short.example/h1", H5 + "pages/news");
        backend.state.seedObject("shortLinks").put("http://short.example/o1", "https://other.example/page?id=1");
        String mobile = SPUtils.getString(RuntimeEnvironment.getApplication(), "account");
        // The app's own page gets authToken and the stored account as mobile, while the url on
        // another host passes through unchanged.
        assertEquals(H5 + "pages/news?authToken=" + token + "&mobile=" + mobile, nextPage(scan("http://short.example/h1")));
        assertEquals("https://other.example/page?id=1", nextPage(scan("http://short.example/o1")));
    }

    @Test
    public void gateCodeWithACarAtTheLaneOpensItsParkingOrderOrItsDebts() {
        row("channelCars", "parkId", "P1001", "channelId", "C2", "plate", "鄂D11111", "plateColor", "2");
        row("orders", "parkRecordId", "PR77", "plate", "鄂D11111", "plateColor", "2", "parkId", "P1001",
                "parkName", "荆州万达广场停车场", "enterTime", ago(90), "status", "0");
        String gate = H5 + "pages/parking/channel/index?parkId=P1001&channelId=C2";
        // A car at the lane that has an open order leads to the detail page of that order.
        assertEquals(H5 + "pagesA/parkingRecord/detail?pkOrderId=PR77&switchTab=05&authToken=" + token,
                nextPage(scan(gate)));

        // Once the same plate also has a debt, even one in another park, the same gate code leads
        // to the debt record page instead, so debts take precedence over the open order.
        row("debts", "payOrderId", "D1", "plate", "鄂D11111", "plateColor", "2", "parkId", "P1002",
                "parkName", "沙市中山公园停车场", "enterTime", ago(3000), "exitTime", ago(2900));
        assertEquals(H5 + "pagesA/searchCar/parkCarRecord?plate=鄂D11111&plateColor=2&authToken=" + token,
                nextPage(scan(gate)));
    }

    @Test
    public void groundLockCodeFindsTheCarOnThatSpace() {
        row("parkedCars", "orderId", "PK1", "plate", "鄂D22222", "plateColor", "2", "parkId", "R2001",
                "parkName", "北京西路路边停车", "parkSpaceCode", "路001", "enterTime", ago(30));
        row("debts", "payOrderId", "D2", "plate", "鄂D22222", "plateColor", "2", "parkId", "R2001",
                "parkName", "北京西路路边停车", "enterTime", ago(3000), "exitTime", ago(2900));
        // A car on the lock's space that also has a debt is sent to its debt record page.
        assertEquals(H5 + "pagesA/searchCar/parkCarRecord?plate=鄂D22222&plateColor=2&authToken=" + token,
                nextPage(scan(H5 + "pages/parking/groundLock?parkId=R2001&code=L01")));

        // A lock code with no car on it makes the scanner finish with a toast saying no orders
        // were found.
        ScanActivity empty = scan(H5 + "pages/parking/groundLock?parkId=R2001&code=L02");
        TestSupport.waitUntil(empty::isFinishing);
        assertEquals("未查询到任何订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pileCodeOpensTheChargingPage() throws Exception {
        for (String code : new String[]{"https://h5.service.example/charge?qr=JZ0001",
                "https://h5.service.example/charge?pileNo=JZ0001&gunNo=2"}) {
            // Both forms of the pile code are passed whole, URL-encoded in UTF-8, as qrCode.
            assertEquals(H5 + "pages/charging/index/index?qrCode=" + java.net.URLEncoder.encode(code, "UTF-8")
                    + "&authToken=" + token, nextPage(scan(code)));
        }
    }

    @Test
    public void unknownCodesShowTheCodesMessage() {
        ScanActivity activity = scan("hello");
        // Plain text is rejected with no wait: the activity is already finishing when scan
        // returns.
        assertTrue(activity.isFinishing());
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());

        scan("http://short.example/zz");
        // An unknown short link is rejected only after the lookup answers, so the test waits for
        // the toast saying the code has expired.
        TestSupport.waitUntil(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
    }
}

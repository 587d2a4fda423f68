/*
 * Covers the bridge methods not tested in H5BridgeTest: scanning for the page, enterprise
 * scanning, phone and SMS, opening pages, browsers and apps, tab switching and pay fallbacks.
 * setUp logs in and opens a WebViewActivity on a fixed page. call passes data parsed from a JSON
 * literal, or null, requires a synchronous code of 0, then idles the main looper. next pops the
 * application's next started intent, so tests read the launched intents in order, and toast reads
 * the message view inside the latest toast.
 */
package com.lanlatro.epark.pub.jingzhou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ScanActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.widget.MyWebview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.bertsir.zbar.CameraPreview;


/** Scanning a code for the page; the bridge methods H5BridgeTest leaves. */
@RunWith(RobolectricTestRunner.class)
public class H5ScanAndPagesTest {
    private Application app;
    private WebViewActivity page;

    @Before
    public void setUp() {
        TestSupport.login(TestSupport.backend(), "13900000057");
        app = RuntimeEnvironment.getApplication();
        page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", "https://parking.example/app-h5/#/c")).setup().get();
    }

    private void call(String method, String data) {
        MyWebview.JsBridge bridge = (MyWebview.JsBridge) shadowOf((MyWebview) page.findViewById(R.id.webView))
                .getJavascriptInterface(MyWebview.BRIDGE_NAME);
        JSONObject arg = new JSONObject();
        // Parsing means "\"0716-8888888\"" arrives as a plain string and an object literal arrives
        // as a JSON object.
        arg.put("data", data == null ? null : JSON.parse(data));
        arg.put("_dscbstub", "dscb1");
        assertEquals(0, JSON.parseObject(bridge.call(method, arg.toJSONString())).getIntValue("code"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String toast() { // utilcode's ToastUtils: the text is in its own view
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void scannedCouponCodeGoesBackToThePage() {
        // With the camera granted up front, scanCouponCode starts ScanActivity straight away.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        call("bangdao.device.scanCouponCode", null);
        Intent intent = next();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        ((CameraPreview) scan.findViewById(R.id.cp)).deliver("JZ123456789");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        String script = shadowOf((MyWebview) page.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("dscb1({\"code\":0,\"data\":{\"scanResult\":\"JZ123456789\"}}.data);"));
    }

    @Test
    public void refusedCameraMeansNoScan() {
        // With no grant, the page requests the camera permission, and the test denies it.
        call("bangdao.device.scanCouponCode", null);
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在应用设置中开启相机权限！", toast());
        // The only intent started is the permission request itself, so no scanner is launched.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        assertEquals(null, next());
    }

    @Test
    public void enterpriseScanOpensTheScannerForIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        call("bangdao.device.scanRechargeCode", "{\"enterpriseId\":\"E1\",\"enterpriseName\":\"荆州城投\"}");
        Intent intent = next();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The enterprise scan starts ScanActivity with type 2 and the page's enterpriseId.
        assertEquals("2 E1", intent.getIntExtra("type", 0) + " " + intent.getStringExtra("enterpriseId"));
    }

    @Test
    public void phoneAndSmsOpenDialerAndComposer() {
        call("bangdao.device.callPhone", "\"0716-8888888\"");
        // The phone number becomes a tel: URI, and the SMS becomes an smsto: URI with the text in
        // sms_body.
        assertEquals("tel:0716-8888888", next().getDataString());

        call("bangdao.device.sendSms", "{\"phoneNumber\":\"10086\",\"message\":\"查询\"}");
        Intent sms = next();
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("查询", sms.getStringExtra("sms_body"));
    }

    @Test
    public void pageOpensPagesBrowserAndApps() {
        // openPage passes its url as an extra to another activity, while the browser and app links
        // travel as the intent's data.
        call("bangdao.page.openPage", "{\"url\":\"https://parking.example/app-h5/#/b\"}");
        assertEquals("https://parking.example/app-h5/#/b", next().getStringExtra("url"));

        call("bangdao.page.bd_openOutBrowser", "{\"url\":\"https://www.example.com/x\"}");
        assertEquals("https://www.example.com/x", next().getDataString());

        call("bangdao.page.bd_openOutApp", "{\"appLink\":\"alipays://platformapi/startapp\"}");
        assertEquals("alipays://platformapi/startapp", next().getDataString());
    }

    @Test
    public void homeTabOpensMainAndGoBackCloses() {
        // Tab index 0 starts MainActivity and finishes this page.
        call("bangdao.page.switchToTab", "{\"index\":\"0\"}");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // The page has finished, so setUp runs again to build a fresh one before goBack is tried.
        setUp();
        call("bangdao.page.goBack", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void noAlipayAppSaysSoAndAndroidPayByWeChatCloses() throws Exception {
        // Alipay with no client installed answers through a toast.
        call("bangdao.pay.bd_appPay", "{\"payMethod\":\"02\",\"orderInfo\":\"{}\"}");
        assertEquals("请先安装支付宝客户端", toast());
        // The web view also exposes an interface named "android" with a Pay(String) method. It is
        // called by reflection, with setAccessible so the call works even if the class is not
        // public. A WeChat pay through it finishes the page.
        Object pay = shadowOf((MyWebview) page.findViewById(R.id.webView)).getJavascriptInterface("android");
        java.lang.reflect.Method method = pay.getClass().getMethod("Pay", String.class);
        method.setAccessible(true);
        method.invoke(pay, "{\"payMethod\":\"01\",\"orderInfo\":\"O1\"}");
        assertTrue(page.isFinishing());
    }
}

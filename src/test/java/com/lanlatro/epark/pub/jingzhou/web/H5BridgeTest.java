/*
 * Drives WebViewActivity's JavaScript bridge directly. call fetches the JsBridge registered under
 * MyWebview.BRIDGE_NAME on the shadow web view, invokes it with the dsbridge argument shape, and
 * returns the synchronous JSON answer. Asynchronous answers are read by pageGot from the last
 * script the web view evaluated. setUp logs in and swaps the static MyApplication.mWxApi for a
 * proxy that records each sendReq, so share and pay launches can be inspected. tearDown restores
 * the real instance, because the field outlives the test.
 */
package com.lanlatro.epark.pub.jingzhou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyWebview;
import com.lanlatro.epark.pub.jingzhou.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** An H5 page in WebViewActivity calls the native bridge the way dsbridge.js does; sharing; WeChat results. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    /**
     * Expected verbatim both as the loaded url and as the shared webpage url.
     */
    private static final String URL = "https://parking.example/app-h5/#/pagesA/parkPay/index?authToken=t";

    /**
     * Requests handed to sendReq, in call order.
     */
    private final List<BaseReq> sent = new ArrayList<>();
    private IWXAPI realApi;

    @Before
    public void setUp() {
        TestSupport.login(TestSupport.backend(), "13900000021");
        realApi = MyApplication.mWxApi;
        // WeChat itself is outside the app: record what the app hands to it
        MyApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // sendReq is recorded and answered true. Other boolean methods return false,
                    // and every remaining method returns null.
                    if ("sendReq".equals(method.getName())) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @After
    public void tearDown() {
        MyApplication.mWxApi = realApi;
    }

    /**
     * share sets SHOW_RIGHT_ICON, which the share test relies on to show the base_right button.
     */
    private WebViewActivity open(boolean share) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("title", "停车缴费");
        intent.putExtra(WebViewActivity.SHOW_RIGHT_ICON, share);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** What dsbridge.js does: _dsbridge.call(method, JSON{data, _dscbstub}); the answer comes back as script. */
    private static String call(WebViewActivity activity, String method, Object data) {
        MyWebview webView = activity.findViewById(R.id.webView);
        MyWebview.JsBridge bridge = (MyWebview.JsBridge) shadowOf(webView).getJavascriptInterface(MyWebview.BRIDGE_NAME);
        JSONObject arg = new JSONObject();
        arg.put("data", data);
        // The callback stub name; the page's asynchronous replies come back as a script calling
        // dscb1.
        arg.put("_dscbstub", "dscb1");
        String ret = bridge.call(method, arg.toJSONString());
        // Runs work the bridge posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    private static JSONObject pageGot(WebViewActivity activity) {
        String script = shadowOf((MyWebview) activity.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("dscb1("));
        // From a script such as dscb1({"code":0,"data":{...}}.data); the JSON between "dscb1(" and
        // ".data);" is parsed and its data object is returned. That object's own data field can
        // itself be a JSON string.
        return JSON.parseObject(script.substring("dscb1(".length(), script.indexOf(".data);"))).getJSONObject("data");
    }

    @Test
    public void pageLoadsTheUrlTheAppBuilt() {
        WebViewActivity activity = open(false);
        assertEquals(URL, shadowOf((MyWebview) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("停车缴费", ((android.widget.TextView) activity.findViewById(R.id.base_title)).getText().toString());
    }

    @Test
    public void logonOutClearsTheLoginAndOpensLogin() {
        WebViewActivity activity = open(false);
        // logonOut answers code 0 at once. It empties accesstoken (the default "x" would show if
        // the key were missing), starts LoginActivity from the application context and finishes
        // the page.
        assertEquals(0, JSON.parseObject(call(activity, "bangdao.user.logonOut", null)).getIntValue("code"));
        assertEquals("", SPUtils.getParam(activity, "accesstoken", "x"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageHidesTheTitleBarAndClosesItself() {
        WebViewActivity activity = open(false);
        View toolbar = activity.findViewById(R.id.base_tool_bar);
        // isHidden "1" sets the toolbar to GONE and "0" makes it VISIBLE again.
        call(activity, "bangdao.page.bd_setNavBarHidden", JSON.parseObject("{\"isHidden\":\"1\"}"));
        assertEquals(View.GONE, toolbar.getVisibility());
        call(activity, "bangdao.page.bd_setNavBarHidden", JSON.parseObject("{\"isHidden\":\"0\"}"));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // closePage finishes the activity even when the page sends a location and search text with
        // it.
        call(activity, "bangdao.page.closePage", JSON.parseObject("{\"lat\":30.3,\"lng\":112.2,\"search_text\":\"万达\"}"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceAndMapAnswerThePage() {
        WebViewActivity activity = open(false);
        call(activity, "bangdao.device.getSystemInfo", null);
        JSONObject info = pageGot(activity);
        // getSystemInfo replies asynchronously with code "9999" and a data string that must be
        // parsed again.
        assertEquals("9999", info.getString("code"));
        assertEquals("Android", JSON.parseObject(info.getString("data")).getString("platform"));

        // getLocation answers with the lat and lng stored in SPUtils, as strings.
        SPUtils.setParam(activity, "lat", "30.35");
        SPUtils.setParam(activity, "lng", "112.19");
        call(activity, "bangdao.map.getLocation", null);
        JSONObject location = pageGot(activity);
        assertEquals(9999, location.getIntValue("code"));
        assertEquals("30.35", JSON.parseObject(location.getString("data")).getString("latitude"));
        assertEquals("112.19", JSON.parseObject(location.getString("data")).getString("longitude"));

        // An unknown method name gets code -1 in the synchronous answer.
        assertEquals(-1, JSON.parseObject(call(activity, "bangdao.device.noSuchMethod", null)).getIntValue("code"));
    }

    @Test
    public void appPayByWeChatAnswersThePageWithTheMiniProgramResult() {
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "account", "13900000021");
        WebViewActivity activity = open(false);
        // payMethod "01" goes out through the proxied WeChat API, and its result arrives later
        // through WXEntryActivity.
        call(activity, "bangdao.pay.bd_appPay", JSON.parseObject("{\"payMethod\":\"01\",\"orderInfo\":\"O1\"}"));

        // WeChat comes back through WXEntryActivity with the mini-program's result
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "cancel";
        // The mini-program's extMsg "cancel" reaches the page as code "9997" with 支付取消, and the
        // entry activity finishes.
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        JSONObject result = pageGot(activity);
        assertEquals("9997", result.getString("code"));
        assertEquals("支付取消", result.getString("msg"));
    }

    @Test
    public void appPayByUnionPayAnswersThePageWithTheControlsResult() {
        WebViewActivity activity = open(false);
        // payMethod "20" reads tn from the JSON nested in orderInfo. With no result preset, the
        // payment control cancels and the page gets 9997.
        call(activity, "bangdao.pay.bd_appPay", JSON.parseObject("{\"payMethod\":\"20\",\"orderInfo\":\"{\\\"tn\\\":\\\"T100\\\"}\"}"));
        assertEquals("T100", UPPayAssistEx.getLastTn());
        JSONObject result = pageGot(activity);
        assertEquals("9997", result.getString("code"));
        assertEquals("支付取消", result.getString("msg"));
    }

    @Test
    public void weChatAuthResultIsKeptForLogin() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        // A successful auth keeps its code in the static WXEntryActivity.code and confirms with a
        // toast; a user cancel only toasts.
        assertEquals("wx-code-1", WXEntryActivity.code);
        assertEquals("微信授权成功", ShadowToast.getTextOfLatestToast());

        resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals("取消微信登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePageToWeChatAndCancelSendsNothing() {
        WebViewActivity activity = open(true);
        // The first share is cancelled and sends nothing. Choosing moments on the second try sends
        // one timeline request carrying the page URL, a fixed title and no thumbnail.
        activity.findViewById(R.id.base_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(sent.isEmpty());

        activity.findViewById(R.id.base_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_moments).performClick();
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(URL, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("荆州停车", req.message.title);
        assertNull(req.message.thumbData);
    }
}

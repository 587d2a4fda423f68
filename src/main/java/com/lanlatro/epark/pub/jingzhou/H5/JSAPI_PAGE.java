/*
 * Lets the web page drive native navigation: title bar visibility, closing or leaving the page,
 * switching tabs, and opening URLs in an outside browser, another app or a new WebViewActivity.
 * Most methods only post marker events on EventBus and rely on the screen that subscribes to
 * WebTitleBarEvent, WebTitleBarEvent2, ClosePageEvent or ToMainEvent to act on them. None of them
 * calls the completion handler it receives.
 */
package com.lanlatro.epark.pub.jingzhou.H5;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;

import org.greenrobot.eventbus.EventBus;

//携带信息到H5
public class JSAPI_PAGE {


    //修改title显示与隐藏
    @JavascriptInterface
    public void bd_setNavBarHidden(Object msg, CompletionHandler<JSONObject> handler) {
        // Only the exact string "1" posts WebTitleBarEvent; any other value, including a missing
        // key, posts WebTitleBarEvent2.
        if ("1".equals(JSON.parseObject(msg.toString()).getString("isHidden"))) {
            EventBus.getDefault().post(new WebTitleBarEvent());
        } else {
            EventBus.getDefault().post(new WebTitleBarEvent2());
        }


    }


    @JavascriptInterface
    public void closePage(Object msg, CompletionHandler<JSONObject> handler) {
        // Passes the raw msg along in the event, whereas goBack posts one with no argument.
        EventBus.getDefault().post(new ClosePageEvent(msg));


    }


    @JavascriptInterface
    public void goBack(Object msg, CompletionHandler<JSONObject> handler) {

        EventBus.getDefault().post(new ClosePageEvent());


    }

    @JavascriptInterface
    public void switchToTab(Object msg, CompletionHandler<JSONObject> handler) {
        String index = JSON.parseObject(msg.toString()).getString("index");

        // Index "0" posts ToMainEvent and "3" closes the page; any other index does nothing.
        if ("0".equals(index)) {

            EventBus.getDefault().post(new ToMainEvent());

        } else if ("3".equals(index)) {

            EventBus.getDefault().post(new ClosePageEvent());

        }

    }


    //用外部浏览器打开链接
    @JavascriptInterface
    public void bd_openOutBrowser(Object msg, CompletionHandler<JSONObject> handler) {

        String url = JSONObject.parseObject(msg.toString()).getString("url");

        // The VIEW action lets the system choose which app handles the URL.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        ActivityUtils.startActivity(intent);

    }

    //通过链接打开外部APP
    @JavascriptInterface
    public void bd_openOutApp(Object msg, CompletionHandler<JSONObject> handler) {

        String appLink = JSONObject.parseObject(msg.toString()).getString("appLink");

        // An empty or missing appLink is skipped, so no intent with empty data is started.
        if (!TextUtils.isEmpty(appLink)) {

            android.content.Intent intent = new android.content.Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);

            Uri uri = Uri.parse(appLink);

            intent.setData(uri);
            ActivityUtils.startActivity(intent);

        }
    }

    //另开页面
    @JavascriptInterface
    public void openPage(Object msg) {

        String url = JSON.parseObject(msg.toString()).getString("url");

        // Built from the application context; each call opens a new WebViewActivity and passes the
        // url as an extra.
        Intent intent = new Intent(MyApplication.getInstance(), WebViewActivity.class);
        intent.putExtra("url", url);

        ActivityUtils.startActivity(intent);
    }

}

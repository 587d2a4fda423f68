// Stand-in for ChinaUMS unified pay SDK (qmf-ppplugin): no payment app is reached, so an order sent here stays unpaid.
//
// sendPayRequest only records the request (getLastRequest() lets a test see what the app sent); the real SDK would
// hand it to Alipay / WeChat and the answer would come back later through the app's own callback activities
// (AlipayMiniProgramCallbackActivity, wxapi.WXEntryActivity). Nothing comes back from here: the order is unpaid.
// getWXListener().onResponse(...) accepts the WeChat answer the app forwards and keeps it (getLastWXResponse()).
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {

    /** App id handed to the WeChat SDK; the stand-in has no registered WeChat app. */
    public static final String APP_ID = "wx0000000000000000";

    /** Receives the WeChat pay answer the app forwards from its WXEntryActivity. */
    public interface WXListener {
        void onResponse(Context context, BaseResp resp);
    }

    private static UnifyPayPlugin instance;

    private UnifyPayRequest lastRequest;
    private BaseResp lastWXResponse;
    private final WXListener wxListener = new WXListener() {
        @Override
        public void onResponse(Context context, BaseResp resp) {
            lastWXResponse = resp;
        }
    };

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** Records the request; no payment app is started, so no pay answer is ever produced. */
    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
    }

    public String getAppId() {
        return APP_ID;
    }

    public WXListener getWXListener() {
        return wxListener;
    }

    /** The last request the app sent, or null. */
    public UnifyPayRequest getLastRequest() {
        return lastRequest;
    }

    /** The last WeChat answer the app forwarded, or null. */
    public BaseResp getLastWXResponse() {
        return lastWXResponse;
    }
}

/*
 * Sends a web-page link through the WeChat open SDK, using the API instance held on MyApplication,
 * either to a chat or to the timeline.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享
 */
public class ShareUtils {

    /**
     * 分享网页
     *
     * @param scene 0 微信好友，1 朋友圈
     */
    public static void shareUrl(Activity activity, int scene, String url, Bitmap thumb, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // thumb is optional; without it the message is sent with no thumbnail.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes the transaction id differ from one call to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 0, not just 1, shares to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.mWxApi.sendReq(req);
    }
}

/*
 * Handles a logout request from the page. It clears the stored tokens and account fields by
 * overwriting them with empty strings, starts LoginActivity, and posts ClosePageEvent so the
 * current web screen can close.
 */
package com.lanlatro.epark.pub.jingzhou.H5;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

//携带信息到H5
public class JSAPI_USER {

    @JavascriptInterface
    public void logonOut(Object msg, CompletionHandler<JSONObject> handler) {

        // Each key is overwritten with an empty string rather than removed from storage.
        SPUtils.setParam(MyApplication.getInstance(), "accesstoken", "");
        SPUtils.setParam(MyApplication.getInstance(), "refreshtoken", "");
        SPUtils.setParam(MyApplication.getInstance(), "zhengqi", "");
        SPUtils.setParam(MyApplication.getInstance(), "shanghu", "");
        SPUtils.setParam(MyApplication.getInstance(), "account", "");
        SPUtils.setParam(MyApplication.getInstance(), "user_id", "");


        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        // Needed because the activity is started from the application context, which has no
        // activity task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //flag设为新任务
        MyApplication.getInstance().startActivity(intent); //全局Context跳转
        // Closing is left to whoever subscribes to ClosePageEvent; this method does not finish any
        // activity itself.
        EventBus.getDefault().post(new ClosePageEvent());
    }


}

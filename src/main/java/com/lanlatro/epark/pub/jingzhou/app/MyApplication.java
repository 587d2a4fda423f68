/*
 * Holds the app-wide singleton, a WeChat API handle registered at startup, and a list of
 * activities that can be finished together. onCreate stores the instance, registers with WeChat
 * and writes an empty value under the "toone" preference key. getToken reads the "accesstoken"
 * preference. The restart, exit and back-home methods each loop over the list, so they only affect
 * activities that were passed to addActivity.
 */
package com.lanlatro.epark.pub.jingzhou.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;

    public static IWXAPI mWxApi;

    private List<Activity> activityList = new LinkedList();

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        registerToWX();
        // Resets the "toone" preference to an empty string on every process start.
        SPUtils.setParam(this,"toone","");
    }

    private void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public String getToken(){
        // Returns "" when no token has been stored, because the empty string is the default.
        return SPUtils.getParam(this,"accesstoken", "").toString();
    }


    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void restartApp() {
            for (Activity activity : activityList) {
                activity.finish();
            }
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // CLEAR_TOP makes the launch activity the top of its task; the loop above has already
            // asked each registered activity to finish.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

    }

    public void exitAll() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Ends the process after finish has been requested on every registered activity.
        System.exit(0);
    }

    public void exit(){
        for (Activity activity:activityList) {
            activity.finish();
        }
    }

    public void backHome(){
        for (Activity activity:activityList) {
            // Finishes any activity whose class name lacks "MainActivity"; for example, a class
            // named ...MainActivity stays open and every other activity is finished.
            if (!activity.getComponentName().getClassName().contains("MainActivity")) {
                activity.finish();
            }
        }
    }
}

/*
 * Logs the installed versionName under tag VersionUtil, leaving it empty when the package lookup
 * fails; the toast depends only on isShowTip, never on the version read.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 版本检查：没有更新服务，只读取本机版本；isShowTip 为 true 时提示已是最新版本
 */
public class VersionUtil {

    public static void getVersion(Activity activity, boolean isShowTip) {
        String versionName = "";
        try {
            // Flag 0 asks for no extra package data, since only versionName is read.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("VersionUtil", "version: " + versionName);
        if (isShowTip) {
            Utils.showToast(activity, "已是最新版本");
        }
    }
}

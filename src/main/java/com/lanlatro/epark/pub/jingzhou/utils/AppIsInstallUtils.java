/*
 * Reports whether one app package is installed by asking the package manager of the application
 * instance.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.content.pm.PackageManager;

import com.lanlatro.epark.pub.jingzhou.app.MyApplication;

/**
 * 检查第三方应用是否已安装
 */
public class AppIsInstallUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean aliPayIsInstalled() {
        // getPackageInfo throws NameNotFoundException for a missing package, so reaching the
        // return means the package was found.
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

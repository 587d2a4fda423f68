/*
 * Collects a snapshot of platform, device, display, locale, network and app details into one
 * fastjson JSONObject under fixed string keys. Each call builds a new object and keeps nothing
 * between calls.
 */
package com.lanlatro.epark.pub.jingzhou.utils.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;

import java.util.Locale;

public class SystemInfoAPI {

    public static JSONObject getSystemInfo(Context context){
        JSONObject data = new JSONObject();
        data.put("platform","Android");
        data.put("system", Build.VERSION.RELEASE);
        data.put("manufacturer",Build.MANUFACTURER);
        data.put("brand", Build.BRAND);
        data.put("model",Build.MODEL);
        // Pixel sizes come from the resources of the passed context, so they match that context's
        // current display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        data.put("screenWidth",dm.widthPixels);
        data.put("screenHeight",dm.heightPixels);
        data.put("language", Locale.getDefault().getLanguage());
        data.put("netWorkConnected",NetworkUtils.isConnected());
        data.put("netWorkType",NetworkUtils.getNetworkType());
        data.put("appVer",AppUtils.getAppVersionName());
        data.put("appCode",AppUtils.getAppVersionCode());
        data.put("isPhone",PhoneUtils.isPhone());
        // Both bar heights come from the utility library and are written as plain numbers, with no
        // unit conversion here.
        data.put("statusTopBarHeight",BarUtils.getStatusBarHeight());
        data.put("statusBottomBarHeight",BarUtils.getNavBarHeight());
        return data;

    }

}

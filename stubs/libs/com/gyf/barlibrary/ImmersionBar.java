// Stand-in for ImmersionBar 2.x (gyf barlibrary): status/navigation bar styling is skipped; every call only returns.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public static void setStatusBarView(Activity activity, View view) {
    }

    public static void setTitleBar(Activity activity, View view) {
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        return this;
    }

    /**
     * Does nothing in this stub, while the real ImmersionBar applies the chained status and
     * navigation bar settings to the window here.
     */
    public void init() {
    }

    public void destroy() {
    }
}

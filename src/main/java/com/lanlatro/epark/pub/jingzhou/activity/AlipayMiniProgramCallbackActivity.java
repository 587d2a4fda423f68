/*
 * Short-lived activity that reads errCode and errStr from the launching URI, reports the result
 * once to the static callback and then closes itself.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * 银联商务（ChinaUMS）支付宝小程序支付回调：支付宝返回本应用时带回 errCode / errStr
 * （0000 成功，1000 取消，其它失败），转交给发起支付处的回调后关闭
 */
public class AlipayMiniProgramCallbackActivity extends Activity {

    /**
     * Must be assigned before this activity is launched. It is cleared after one report, so a
     * repeated launch does not fire it twice.
     */
    public static AliPayCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String errCode = data == null ? null : data.getQueryParameter("errCode");
        String errStr = data == null ? null : data.getQueryParameter("errStr");
        if (callback != null) {
            if ("0000".equals(errCode)) {
                callback.onPayFinish(true, "支付成功");
            } else if (errCode == null || "1000".equals(errCode)) {
                callback.onPayFinish(false, "支付取消");
            } else {
                callback.onPayFinish(false, errStr == null ? "支付失败" : errStr);
            }
            callback = null;
        }
        finish();
    }

    public interface AliPayCallback {
        void onPayFinish(boolean success, String tips);
    }
}

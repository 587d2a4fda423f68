/*
 * Exposes device features to the web page as JavaScript-bridge methods: system info, dialing, SMS,
 * and camera scanning behind a camera permission check. scanCouponCode stores the page's callback
 * in a field, subscribes this object to EventBus and opens ScanActivity. The scan result later
 * arrives as a String event in onEvent, which answers that stored callback. scanRechargeCode opens
 * the same scanner with enterprise extras but stores no callback, so its outcome does not return
 * through this object.
 */
package com.lanlatro.epark.pub.jingzhou.H5;

import android.Manifest;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.epark.pub.jingzhou.activity.ScanActivity;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.fragment.HomeFragment;
import com.lanlatro.epark.pub.jingzhou.utils.ResultJson;
import com.lanlatro.epark.pub.jingzhou.utils.device.SystemInfoAPI;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//携带信息到H5
public class JSAPI_DEVICE {

    private HomeFragment homeFragment;
    private WeakReference<AppCompatActivity> weakReference;
    public static String[] PERMS = {Manifest.permission.CAMERA};
    public static final int PERM_CODE = 123;

    @JavascriptInterface
    public void getSystemInfo(Object msg, CompletionHandler<JSONObject> handler) {

        // Serializes the system-info JSON to a string, wraps it in a ResultJson with the success
        // code, and hands it to the page right away.
        handler.complete(new ResultJson(ResultJson.SUCCESS_CODE, SystemInfoAPI.getSystemInfo(MyApplication.getInstance()).toJSONString()).getJsonObj());

    }


    @JavascriptInterface
    public void callPhone(Object msg) {
        // The string form of msg is used as the number as it is; no JSON parsing happens here,
        // unlike sendSms.
        PhoneUtils.dial(msg.toString());
    }


    @JavascriptInterface
    public void sendSms(final Object msg) {
        // Expects a JSON object with phoneNumber and message keys, and msg is parsed once for each
        // key.
        PhoneUtils.sendSms(JSON.parseObject(msg.toString()).getString("phoneNumber"), JSON.parseObject(msg.toString()).getString("message"));
    }

    /**
     * Callback of the latest scanCouponCode call; each new call overwrites it, so only the most
     * recent page request gets the scan result.
     */
    CompletionHandler<JSONObject> handler;

    @JavascriptInterface
    public void scanCouponCode(Object msg, CompletionHandler<JSONObject> handler) {

        this.handler = handler;

        // Unregistering before registering keeps repeated scan requests from registering the same
        // instance twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA//相机权限
                ), new CheckRequestPermissionsListener() {

            @Override
            public void onAllPermissionOk(Permission[] grantedPermissions) {
                // Opened with no extras, unlike the recharge path, which adds the enterprise
                // fields and type 2.
                ActivityUtils.startActivity(ScanActivity.class);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                ToastUtils.showShort("请在应用设置中开启相机权限！");
            }
        });

    }
    @JavascriptInterface
    public void scanRechargeCode(Object msg ) {

        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA//相机权限
                ), new CheckRequestPermissionsListener() {

            @Override
            public void onAllPermissionOk(Permission[] grantedPermissions) {

                // A non-null parse result sends enterprise id, enterprise name and type 2 to
                // ScanActivity; otherwise the scanner opens with no extras, as it does for
                // coupons.
                if(JSON.parseObject(msg.toString())!=null){
                    String enterpriseId = JSON.parseObject(msg.toString()).getString("enterpriseId");
                    String enterpriseName = JSON.parseObject(msg.toString()).getString("enterpriseName");

                    Intent intent = new Intent(MyApplication.getInstance(), ScanActivity.class);
                    intent.putExtra("enterpriseId", enterpriseId);
                    intent.putExtra("enterpriseName", enterpriseName);
                    intent.putExtra("type", 2);

                    ActivityUtils.startActivity(intent);

                }else{
                    ActivityUtils.startActivity(ScanActivity.class);
                }


            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                ToastUtils.showShort("请在应用设置中开启相机权限！");
            }
        });

    }


    /**
     * Receives every String posted to the default bus while this object is registered, on the main
     * thread, so strings without the coupon marker are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

        if (msg.contains("优惠券")) {

            JSONObject jsonObject = new JSONObject();
            // Every occurrence of the marker is removed, e.g. "优惠券ABC123" gives scanResult
            // "ABC123".
            jsonObject.put("scanResult", msg.replace("优惠券", ""));
            if (handler != null) {
                handler.complete(jsonObject);

            } else {

                // With no stored callback there is nowhere to send the code, so the user gets a
                // toast instead.
                ToastUtils.showShort("请扫描正确的二维码");
            }
        }


    }


}

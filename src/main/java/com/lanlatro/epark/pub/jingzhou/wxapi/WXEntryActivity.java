/*
 * Receives WeChat OpenSDK callbacks for login and mini-program payment. onCreate and onNewIntent
 * pass each incoming intent to an IWXAPI built with the UnifyPayPlugin app id, which then calls
 * onReq or onResp. A successful login stores its auth code in the static code field. A
 * mini-program result is turned into an EventBus string event and then forwarded to the plugin's
 * WeChat listener. For both response types, onResp ends with finish(), so one callback closes the
 * activity.
 */
package com.lanlatro.epark.pub.jingzhou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.lanlatro.epark.pub.jingzhou.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权登录及小程序支付回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Matches the type reported by a SendAuth response, which is why the success branch can cast
     * to SendAuth.Resp.
     */
    private static final int TYPE_LOGIN = 1;

    private IWXAPI api;
    /**
     * Static and shared. Holds the code from the last successful login and is left unchanged on
     * denial or cancel.
     */
    public static String code;

    public static BaseResp resp;
    /**
     * Used only in the mini-program default branch, so it must be assigned before an unrecognised
     * extMsg arrives.
     */
    public static WXPayCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        api = WXAPIFactory.createWXAPI(this, UnifyPayPlugin.getInstance(WXEntryActivity.this).getAppId());
        // onNewIntent reuses this same api instance, so it has to be created here first.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent() return the new intent, which the next line reads; otherwise the
        // original launch intent would be handled again.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not processed; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {

        int resType = baseResp.getType();

        if (resType == TYPE_LOGIN) {
            // Error codes other than these three show no toast, but finish() below still runs.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:// 拒绝授权
                    Toast.makeText(this, "拒绝微信登录", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消授权
                    Toast.makeText(this, "取消微信登录", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (resType == TYPE_LOGIN) {
                        Toast.makeText(this, "微信授权成功", Toast.LENGTH_SHORT).show();
                        code = ((SendAuth.Resp) baseResp).code;
                    }
                    break;
            }
            finish();
        } else if (resType == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // extMsg holds the result string from the mini program. Each known value posts its own
            // event, for example "cancel" posts "H5Pay_支付取消".
            switch (((WXLaunchMiniProgram.Resp) baseResp).extMsg) {
                case "success": {
                    EventBus.getDefault().post("H5Pay_支付成功");
                    finish();
                    break;
                }
                case "error": {
                    EventBus.getDefault().post("H5Pay_支付失败");
                    finish();
                    break;
                }
                case "cancel": {
                    EventBus.getDefault().post("H5Pay_支付取消");
                    finish();
                    break;
                }
                default: {
                    callback.onPayFinish(false, "未知错误");
                    EventBus.getDefault().post("H5Pay_未知错误");
                    finish();
                    break;
                }
            }

            // Runs after the switch for every extMsg. finish() only schedules closing, so the
            // plugin listener still gets the raw response.
            UnifyPayPlugin.getInstance(WXEntryActivity.this).getWXListener().onResponse(WXEntryActivity.this, baseResp);
        }
    }

    public interface WXPayCallback {
        void onPayFinish(boolean status, String reason);
    }
}

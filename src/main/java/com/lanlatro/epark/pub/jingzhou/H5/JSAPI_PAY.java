/*
 * Starts payments the web page asks for and reports the result through the page's callback.
 * bd_appPay stores the callback, subscribes this object to EventBus, then branches on payMethod:
 * "01" opens a WeChat mini program carrying the encoded form data, "02" runs Alipay through
 * UnifyPay with a direct callback, and "20" starts cloud quick pay. The WeChat and cloud quick pay
 * outcomes come back later as String events to onEvent, which answers the stored callback.
 * jump_otherMinPro opens another mini program in the same way but does not register for events.
 */
package com.lanlatro.epark.pub.jingzhou.H5;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.AppIsInstallUtils;
import com.lanlatro.epark.pub.jingzhou.utils.ResultJson;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//携带信息到H5
public class JSAPI_PAY {
    /**
     * Holds the encoded form data of the latest WeChat payment request.
     */
    private String formdataUrl;

    //跳转新版微信小程序支付
    @JavascriptInterface
    public void bd_appPay(Object msg, CompletionHandler<JSONObject> handler) {
        try {
            // Stored before registering, so an event that arrives after registration answers this
            // request's callback.
            this.handler = handler;
            // Unregister then register, so a second payment request does not register the same
            // instance twice.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);

            String payMethod = JSON.parseObject(msg.toString()).getString("payMethod");
            String orderInfo = JSON.parseObject(msg.toString()).getString("orderInfo");

            //微信支付
            if ("01".equals(payMethod)) {

                JSONObject formData = JSON.parseObject(msg.toString());

                // The saved account is added as mobile, so the mini program gets the page's fields
                // plus the user's number.
                formData.put("mobile", SPUtils.getString(MyApplication.getInstance(), "account"));
                String AppID = "YOUR_WECHAT_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), AppID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // Type 0 is the release build of the mini program in the WeChat SDK.
                req.miniprogramType = 0;

                // The whole form, as JSON, is URL-encoded so it travels as a single formData query
                // parameter in the mini program path.
                formdataUrl = URLEncoder.encode(JSON.toJSONString(formData), "UTF-8");
                String url = "/pagesC/app-pay/index?formData=" + formdataUrl;

                Log.i("微信支付路径===", url);
                req.path = url;
                api.sendReq(req);


                //支付宝支付
            } else if ("02".equals(payMethod)) {


                // Checked before calling UnifyPay, so a missing Alipay app ends with a toast and
                // no callback.
                if (!AppIsInstallUtils.aliPayIsInstalled()) {
                    ToastUtils.showShort("请先安装支付宝客户端");
                    return;
                }

                new UnifyPay(ActivityUtils.getTopActivity()).alipay(orderInfo, new UnifyPay.PayCallback() {
                    @Override
                    public void payResult(boolean flag, String type) {
                        ResultJson resultJson;
                        if (flag) {
                            resultJson = new ResultJson(ResultJson.SUCCESS_CODE, "支付成功");
                        } else {
                            resultJson = new ResultJson(ResultJson.FAIL_CODE, "支付失败");
                        }
                        // Alipay answers the page straight from this callback, not through
                        // onEvent.
                        handler.complete(resultJson.getJsonObj());

                    }
                });


            } else if ("20".equals(payMethod)) { //云闪付支付

                new UnifyPay(ActivityUtils.getTopActivity()).cloudQuickPay(orderInfo);


            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

        // Expects messages shaped "prefix_status". For example, "H5Pay_支付成功" gives code "9999"
        // with msg and data "支付成功", "支付取消" gives "9997", and "支付失败" gives "9998". Any other status
        // still sends msg and data but no code.
        if (msg.contains("H5Pay") || msg.contains("cloudQuickPay")) {
            JSONObject jsonObject = new JSONObject();

            if ("支付成功".equals(msg.split("_")[1])) {
                jsonObject.put("code", "9999");
            } else if ("支付取消".equals(msg.split("_")[1])) {
                jsonObject.put("code", "9997");
            } else if ("支付失败".equals(msg.split("_")[1])) {
                jsonObject.put("code", "9998");
            }
            jsonObject.put("msg", msg.split("_")[1]);
            jsonObject.put("data", msg.split("_")[1]);
            handler.complete(jsonObject);

        }
    }


    /**
     * Shared by bd_appPay and jump_otherMinPro; the callback from the latest call wins.
     */
    CompletionHandler<JSONObject> handler;


    //跳转官方第三方小程序
    @JavascriptInterface
    public void jump_otherMinPro(Object msg, CompletionHandler<JSONObject> handler) {

        this.handler = handler;

        String appId = JSON.parseObject(msg.toString()).getString("appId");//微信平台的原始ID
        String path = JSON.parseObject(msg.toString()).getString("path");
        String query = JSON.parseObject(msg.toString()).getString("query");
        String envVersion = JSON.parseObject(msg.toString()).getString("envVersion");

        // query is itself a JSON string inside msg, so it is parsed separately.
        JSONObject queryObject = JSON.parseObject(query);

        String AppID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), AppID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId;

        // "trial" selects type 2, the WeChat SDK preview build; any other value opens the release
        // build.
        if (envVersion.equals("trial")) {
            req.miniprogramType = 2;
        } else {
            req.miniprogramType = 0;
        }


        // Only page, order_no and xb_client are forwarded, and their values are not URL-encoded.
        // For example, path "/pay" with query {"page":"p","order_no":"1","xb_client":"c"} gives
        // "/pay?page=p&order_no=1&xb_client=c".
        String url = path + "?page=" + queryObject.getString("page") + "&order_no=" + queryObject.getString("order_no") + "&xb_client=" + queryObject.getString("xb_client");


        Log.i("微信支付路径===", url);
        req.path = url;
        api.sendReq(req);


    }

    @JavascriptInterface
    public void thirdPay(Object msg, CompletionHandler<JSONObject> handler) {
    }
}

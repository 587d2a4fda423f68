/*
 * Starts payments through three outside channels and reports how they end to a caller-supplied
 * PayCallback. alipay and wxMiniPay store that callback, then set a static callback on a receiving
 * activity that later forwards the outcome. Then they either send a request to the unified pay
 * plugin or open a WeChat mini program. cloudQuickPay takes a transaction number from JSON and
 * starts the UnionPay assistant without any callback. The handler turns a result map sent with
 * SDK_PAY_FLAG into a call on the stored payCallback, so alipay or wxMiniPay must run before such
 * a message arrives.
 */
package com.lanlatro.epark.pub.jingzhou.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lanlatro.epark.pub.jingzhou.activity.AlipayMiniProgramCallbackActivity;
import com.lanlatro.epark.pub.jingzhou.bean.PayResult;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifyPay {

    public static final int GOODS_PAY = 0;
    public static final int MEMBER_PAY = 1;
    public static final int SERVICE_PAY = 2;
    public static final int CHARGE_PAY = 3;//充值
    public static final int GROUP_PAY = 4;//团购
    public String memberPayType = "0";
    public String moneyType = "0";
    public String money = "0";//订单金额
    public String orderIds;//订单id
    public int couponId;//优惠券ID
    /**
     * Holds the callback from the latest alipay or wxMiniPay call, and the handler reports to it.
     */
    public PayCallback payCallback;
    private static volatile UnifyPay instance;
    private Context context;
    /**
     * Message what value that the handler acts on; messages with any other value are ignored.
     */
    private static final int SDK_PAY_FLAG = 100;

    public UnifyPay(Context context) {
        this.context = context;
    }

    public interface PayCallback {
        void payResult(boolean payResult, String message);
    }

    public void alipay(String payData, PayCallback payCallback) {
        // A null or empty payData fails at once through the callback, before anything is stored or
        // sent, so payCallback must not be null.
        if (TextUtils.isEmpty(payData)) {
            payCallback.payResult(false, "支付参数不能为空");
            return;
        }
        this.payCallback = payCallback;

        // The callback lives in a static field, so each call replaces the last one and only the
        // newest payment hears its outcome. On failure the tips are shown as a toast and then
        // passed on, while success always reports a fixed message.
        AlipayMiniProgramCallbackActivity.callback = new AlipayMiniProgramCallbackActivity.AliPayCallback() {
            @Override
            public void onPayFinish(boolean success, String tips) {
                if(success) {
                    payCallback.payResult(true, "支付成功");
                } else {
                    Utils.showToast(context, tips);
                    payCallback.payResult(false, tips);
                }
            }
        };
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "04";
        request.payData = payData;
        // The plugin returns no result here; the outcome arrives later through the activity
        // callback set above.
        UnifyPayPlugin.getInstance(context).sendPayRequest(request);
    }

    /*******************************************  微信小程序支付  start  ********************************************/

    public void wxMiniPay(String type, Map<String, String> formData, PayCallback payCallback) {
        // Only a null map is rejected; an empty map and any type value go through to the mini
        // program.
        if (formData == null) {
            payCallback.payResult(false, "支付参数不能为空");
            return;
        }
        this.payCallback = payCallback;

        // Like alipay, this replaces the static activity callback, so a wxMiniPay call made later
        // takes over from an earlier one.
        WXEntryActivity.callback = new WXEntryActivity.WXPayCallback() {
            @Override
            public void onPayFinish(boolean success, String tips) {
                if(success) {
                    payCallback.payResult(true, "支付成功");
                } else {
                    Utils.showToast(context, tips);
                    payCallback.payResult(false, tips);
                }
            }
        };

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The query is joined as plain text, with formData turned into JSON by fastjson. For
        // example, type "1" and {a=b} give /pagesD/app-pay/index?type=1&formData={"a":"b"}.
        req.path = "/pagesD/app-pay/index?type=" + type + "&formData=" + JSON.toJSONString(formData);
        api.sendReq(req);
    }

    /*******************************************  微信小程序支付  end  ********************************************/

    public void cloudQuickPay(String payData) {
        // If payData cannot be parsed or has no "tn", this value stays, the error is only printed,
        // and startPay still runs with it.
        String tn = "空";
        try {
            JSONObject jsonObject = new JSONObject(payData);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No PayCallback is stored here, so neither the handler nor payCallback takes part in this
        // payment.
        UPPayAssistEx.startPay(context, null, null, tn, "00");//00:生产环境   01:测试环境
    }

    /**
     * A Handler made with no arguments binds to the Looper of the thread that builds it, so
     * UnifyPay must be created on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj must be a Map; any other object throws ClassCastException at this cast.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String memo = payResult.getMemo();
                // Only the exact status "9000" counts as success; any other status reports failure
                // with memo as the message.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus.equals("9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    payCallback.payResult(true, "支付成功");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    payCallback.payResult(false, memo);
                }
            }
        }
    };

}

/*
 * Handles WeChat payment results. The IWXAPI parses each delivered intent and calls onResp, which
 * maps the error code to a success flag and a message for the static callback, then closes the
 * activity. onNewIntent does the same for intents that arrive while the activity is still open.
 */
package com.lanlatro.epark.pub.jingzhou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlatro.epark.pub.jingzhou.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;

	/**
	 * Static. It must be set before a response arrives, because onResp calls it without a check.
	 */
	public static WXPayCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Receives the intent directly; setIntent only keeps getIntent() current for later
		// callers.
		api.handleIntent(intent, this);
	}

	/**
	 * Requests are ignored and, unlike responses, do not close the activity.
	 */
	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Only ERR_OK counts as success. Any other code except ERR_USER_CANCEL, for example
		// ERR_AUTH_DENIED, reports "未知错误".
		switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:   // 成功
                callback.onPayFinish(true,"支付成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //取消
                callback.onPayFinish(false,"支付取消");
                break;
            default: // 错误
                callback.onPayFinish(false,"未知错误");
                break;
        }
		// Runs after every response, so each launch handles a single result.
		finish();
	}

	public interface WXPayCallback{
		void onPayFinish(boolean isSuccess,String message);
	}
}

/*
 * Signs a user in with a mobile number and an SMS code. Tapping get-code checks the number and
 * stamps the request with the current time in milliseconds. It then asks the presenter to send the
 * SMS; a successful answer disables the button and starts a one-second countdown run by the
 * handler and runnable. Tapping login sends the number and the typed code; a successful answer
 * copies the tokens, account fields and agreement links into SPUtils preferences and closes the
 * screen. initView creates and attaches the presenter, so both taps need it to have run first.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Handler;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LoginContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.LoginPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号 + 短信验证码
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.mobile)
    EditText mobileEt;
    @BindView(R.id.validate_code)
    EditText validateCodeEt;
    @BindView(R.id.get_code)
    ShapeButton getCodeBtn;

    /**
     * Timestamp sent as captchaTimestamp with the latest SMS request; empty until the first
     * request and overwritten by each later one.
     */
    String code_timest = "";
    /**
     * Seconds left on the button; the runnable counts it down and sets it back to 60 once it
     * reaches 1.
     */
    int countdown = 60;

    Handler handler = new Handler();
    /**
     * Each run lowers the count and reposts itself one second later, so the button reads 重新获取(59),
     * (58) … (1); the run after that restores the label and re-enables the button, about 60 s
     * after the send.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 1) {
                countdown--;
                getCodeBtn.setText("重新获取(" + countdown + ")");
                handler.postDelayed(this, 1000);
            } else {
                getCodeBtn.setText("获取验证码");
                // Reset so the next successful send starts again from 60.
                countdown = 60;
                getCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Must be set before any click, since getCode and login both call mPresenter.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.home_login);
    }

    @OnClick(R.id.get_code)
    public void getCode() {
        String mobile = mobileEt.getText().toString().trim();
        // Empty input is caught before the format check so it gets its own message.
        if (mobile.isEmpty()) {
            showToast("请输入手机号码");
            return;
        }
        if (!Utils.isTelNumber(mobile)) {
            showToast("手机号码有误");
            return;
        }
        code_timest = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("authId", mobile);
        params.put("captchaTimestamp", code_timest);
        // The answer comes back in onGetSms.
        mPresenter.getSms(Api.getRequestBody(Api.postRegisterSms, params));
    }

    @OnClick(R.id.login)
    public void login() {
        String mobile = mobileEt.getText().toString().trim();
        if (mobile.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        // Unlike getCode, the number's format is not checked here; only that both fields are
        // non-empty.
        if (validateCodeEt.getText().toString().trim().isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", validateCodeEt.getText().toString().trim());
        // The answer comes back in onLogin.
        mPresenter.login(Api.getRequestBody(Api.login, params));
    }

    @Override
    public void onGetSms(Object object) {
        // The untyped answer is written out by fastjson and read back by Gson as BaseObjectBean to
        // get its success flag and message.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // The button stays off until the countdown ends, so no second request can be sent
            // during those 60 s.
            getCodeBtn.setEnabled(false);
            handler.postDelayed(runnable, 1000);
            showToast("验证码已发送");
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onLogin(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        // A failed login stores nothing and keeps the screen open.
        if (!baseObjectBean.isSuccess()) {
            showToast(baseObjectBean.getMsg());
            return;
        }
        // The bean's jsonObject payload is parsed again with fastjson; each preference below takes
        // one field, e.g. accessToken is saved under accesstoken.
        JSONObject data = JSON.parseObject(baseObjectBean.getJsonObject());
        SPUtils.setParam(this, "accesstoken", data.getString("accessToken"));
        SPUtils.setParam(this, "refreshtoken", data.getString("refreshToken"));
        SPUtils.setParam(this, "session_id", data.getString("sessionId"));
        SPUtils.setParam(this, "account", data.getString("mobile"));
        SPUtils.setParam(this, "user_id", data.getString("userId"));
        SPUtils.setParam(this, "nickname", data.getString("nickName"));
        SPUtils.setParam(this, "zhengqi", data.getString("zhengqi"));
        SPUtils.setParam(this, "shanghu", data.getString("shanghu"));
        SPUtils.setParam(this, "userDeal", data.getString("userDeal"));
        SPUtils.setParam(this, "privacyDeal", data.getString("privacyDeal"));
        showToast("登录成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the runnable does not touch the button after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Collects what the server needs to file an account closing request: a text-message code sent to
 * the stored account number, and a free-text reason. Requesting that code first needs an image
 * captcha. tuxing_img_layout fetches a captcha keyed by the current time held in code_timest, and
 * getCode sends that same timestamp with the typed captcha. A successful send starts a 60-second
 * countdown on the button through handler and runnable. apply sends the reason, account and code,
 * and onLogoff opens LogoffResultActivity with the outcome; on success it also flags MyFragment
 * for refresh and returns RESULT_OK to its caller before closing.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Oneparikinfo;
import com.lanlatro.epark.pub.jingzhou.fragment.MyFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LogoutApplyContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.LogoutApplyPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销确认页面
 */
public class LogoutApplyActivity extends BaseMvpActivity<LogoutApplyPresenter> implements LogoutApplyContract.View {

    @BindView(R.id.mobile)
    TextView mobileTv;//手机号码

    @BindView(R.id.get_code)
    ShapeButton getCodeBtn;//获取验证码

    @BindView(R.id.validate_code)
    EditText codeEt;//验证码

    @BindView(R.id.logout_reason)
    EditText logoutReasonEt;//注销理由

    @BindView(R.id.num)
    TextView numTv;//注销理由已输入字数

    @BindView(R.id.tuxing_code)
    EditText tuxing_code;//图形验证码

    @BindView(R.id.tuxing_img)
    ImageView tuxing_img;//图形验证码

    /**
     * Timestamp of the captcha currently requested, empty until initView's first request. getCode
     * sends it next to the typed captcha so the two can be matched.
     */
    String code_timest = "";
    Bitmap code_bitmap;

    /**
     * Seconds left before the code can be requested again. It is reset to 60 when the countdown
     * ends.
     */
    int countdown = 60;

    Handler handler = new Handler();
    /**
     * Runs once a second after a successful send. The first tick turns 60 into 59 and the labels
     * count down to 1; the run after that finds countdown at 1, restores the label, resets to 60
     * and re-enables the button, about 60 seconds in all.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(countdown > 1){
                countdown--;
                getCodeBtn.setText("重新获取(" + countdown + ")");
                handler.postDelayed(this, 1000);
            }else{
                getCodeBtn.setText("获取验证码");
                countdown = 60;
                getCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void initView() {
        mPresenter = new LogoutApplyPresenter();
        mPresenter.attachView(this);
        mobileTv.setText(SPUtils.getString(this, "account"));
        setTitle(R.string.logoff_confirm);
        initListener();
        //初始化验证码
        tuxing_img_layout();
    }

    private void initListener() {
        logoutReasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length against 300, for example "12/300" after twelve
                // characters.
                numTv.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.get_code)
    public void getCode(View view){//获取短信验证码
        String phone = mobileTv.getText().toString();
        // The number checked is the stored account shown in mobileTv, so a bad stored value stops
        // here before any request is made.
        if (!Utils.isTelNumber(phone)) {
            showToast(getResources().getString(R.string.mobile_error));
            return;
        }
        //获取验证码需要填写图形验证码
        final String captchaCode = tuxing_code.getText().toString().trim();
        // After trimming, input made only of spaces also counts as empty.
        if (captchaCode.isEmpty()) {
            showToast("请输入图形验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authId", mobileTv.getText().toString());
        params.put("captchaCode", captchaCode);
        // The timestamp must be the one sent when the shown captcha image was requested. A refresh
        // replaces it.
        params.put("captchaTimestamp", code_timest);
        mPresenter.getSms(Api.getRequestBody(Api.postRegisterSms, params));
    }

    @OnClick(R.id.tuxing_img_layout)
    public void tuxing_img_layout(){//刷新验证码
        // Each refresh takes a new millisecond timestamp, so getCode always refers to the most
        // recently requested captcha.
        code_timest = System.currentTimeMillis()+"";
        Map<String, String> params = new HashMap<>();
        params.put("captchaTimestamp", code_timest);
        mPresenter.generateCaptchaBase64(Api.getRequestBody(Api.generateCaptchaBase64, params));
    }

    @OnClick(R.id.apply)
    public void apply(){//确认注销
        // Only the text-message code is required. The reason may be sent empty.
        if(TextUtils.isEmpty(codeEt.getText())){
            showToast("请输入验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("logoutReason", logoutReasonEt.getText().toString());
        params.put("mobile", SPUtils.getString(this, "account"));
        params.put("smsCode", codeEt.getText().toString());
        mPresenter.logoff(Api.getRequestBody(Api.logoffApply, params));
    }

    @Override
    public void onLogoff(Object data){
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        Bundle bundle = new Bundle();
        if(bean.isSuccess()){
            bundle.putBoolean(LogoffResultActivity.IS_SUCCESS, true);
            startActivity(LogoffResultActivity.class, bundle);
            // This static flag tells MyFragment to reload when it is next shown.
            MyFragment.isRefresh = true;
            // RESULT_OK tells LogoffActivity, which started this screen with request code 1, to
            // close as well.
            setResult(RESULT_OK);
            finish();
        }else{
            bundle.putBoolean(LogoffResultActivity.IS_SUCCESS, false);
            // On failure this screen stays open under the result page, so the user can return and
            // try again.
            startActivity(LogoffResultActivity.class, bundle);
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onGetSms(Object data){
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if(bean.isSuccess()){
            // The button stays disabled until runnable finishes the countdown and re-enables it.
            getCodeBtn.setEnabled(false);
            handler.postDelayed(runnable, 1000);
            showToast("验证码已发送");
        }else {
            // A failed send loads a fresh captcha and timestamp, so the next attempt pairs a new
            // image with a new code_timest.
            tuxing_img_layout();
            showToast(bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so runnable does not touch the button after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_apply;
    }

    @Override
    public void generateCaptchaBase64(Object data) {
        Oneparikinfo info = GsonUtils.parseJSON(JSON.toJSONString(data), Oneparikinfo.class);
        // Only ret_code 200 replaces the image. Any other reply leaves the image unchanged.
        if(info.getRet_code()==200){
            code_bitmap = stringToBitmap(info.getContent().getData());
            tuxing_img.setImageBitmap(code_bitmap);
        }
    }

    /**
     * Decodes Base64 text into a Bitmap. Any exception during decoding is caught and printed, and
     * null is returned; BitmapFactory also gives null for bytes it cannot read as an image.
     */
    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

/*
 * Changes the account's mobile number in three steps. First, a captcha image is fetched under a
 * fresh timestamp. Next, an SMS code is requested with the phone number, the typed captcha and
 * that same timestamp. Last, the phone number and the SMS code are submitted. A successful SMS
 * request disables the get-code button and starts a countdown run by the handler and runnable. A
 * failed request reloads the captcha. A successful change flags MyFragment for refresh, returns
 * RESULT_OK and closes the screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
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
import com.lanlatro.epark.pub.jingzhou.mvp.contract.EditMobileContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.EditMobilePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class EditMobileActivity extends BaseMvpActivity<EditMobilePresenter> implements EditMobileContract.View {

    @BindView(R.id.mobile)
    EditText mobileEt;
    @BindView(R.id.validate_code)
    EditText validateCodeEt;
    @BindView(R.id.get_code)
    ShapeButton getCodeBtn;
    @BindView(R.id.tuxing_img)
    ImageView tuxing_img;
    @BindView(R.id.tuxing_code)
    EditText tuxing_code;


    /**
     * Written each time a captcha is requested and sent back with the SMS request, so the typed
     * captcha must match the most recently loaded image.
     */
    String code_timest = "";

    Bitmap code_bitmap;

    @BindView(R.id.tip)
    TextView tipTv;
    int countdown = 60;

    Handler handler = new Handler();
    /**
     * Each tick runs one second after the last. Starting from 60, the button shows 59 down to 1.
     * The next tick sees countdown == 1, restores the label, resets the count to 60 and re-enables
     * the button, about 60 seconds after the code was sent.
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
                countdown = 60;
                getCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void initView() {
        mPresenter = new EditMobilePresenter();
        mPresenter.attachView(this);
        setTitle(R.string.edit_mobile);

        // The first captcha is loaded right after the presenter is attached, because
        // tuxing_img_layout calls mPresenter.
        tuxing_img_layout();
    }

    @OnClick(R.id.get_code)
    public void getCode(View view) {
        // The checks run in order: empty phone, empty captcha, then format. Only the first failing
        // check shows a toast.
        if (mobileEt.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号码");
            return;
        }
        if (tuxing_code.getText().toString().trim().isEmpty()){
            showToast("请输入图形验证码");
            return;
        }
        if (!Utils.isTelNumber(mobileEt.getText().toString())) {
            showToast("手机号码有误");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authId", mobileEt.getText().toString().trim());
        params.put("captchaCode", tuxing_code.getText().toString().trim());
        params.put("captchaTimestamp", code_timest);
        mPresenter.getSms(Api.getRequestBody(Api.postRegisterSms, params));
    }

    @OnClick(R.id.tuxing_img)
    public void tuxing_img_layout(){
        Map<String, String> paramsb = new HashMap<>();
        // The millisecond clock value serves as the captcha key and replaces the previous one, so
        // an older image can no longer be paired with the new timestamp.
        code_timest = System.currentTimeMillis() + "";
        paramsb.put("captchaTimestamp", code_timest);

        mPresenter.generateCaptchaBase64(Api.getRequestBody(Api.generateCaptchaBase64, paramsb));

    }



    @OnClick(R.id.next)
    public void next(View view) {
        if (mobileEt.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        if (validateCodeEt.getText().toString().trim().isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authId", mobileEt.getText().toString().trim());
        params.put("captcha", validateCodeEt.getText().toString().trim());
        mPresenter.editMobile(Api.getRequestBody(Api.editMobile, params));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick, so the runnable cannot update the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGetSms(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // The button is disabled before the first tick is posted, which blocks repeat requests
            // during the countdown.
            getCodeBtn.setEnabled(false);
            handler.postDelayed(runnable, 1000);
            showToast("验证码已发送");
        } else {
            // A failed SMS request fetches a new captcha, so the next attempt uses a new image and
            // timestamp.
            tuxing_img_layout();
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onEditMobile(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            showToast("手机号修改成功");
            MyFragment.isRefresh = true;
            setResult(RESULT_OK);
            finish();
        } else {
            // Failure text is shown inline in tipTv rather than as a toast, and the screen stays
            // open for another try.
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(baseObjectBean.getMsg());
        }
    }

    @Override
    public void generateCaptchaBase64(Object object) {
        Oneparikinfo baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), Oneparikinfo.class);
        // Only ret_code 200 replaces the image. Any other reply leaves the old captcha and its
        // timestamp on screen.
        if (baseObjectBean.getRet_code() == 200) {

            code_bitmap = stringToBitmap(baseObjectBean.getContent().getData());
            tuxing_img.setImageBitmap(code_bitmap);
        }
    }

    /**
     * Decodes Base64 text into image bytes and then into a Bitmap. Invalid Base64 throws
     * IllegalArgumentException, which is caught here and gives null. Bytes that are not a
     * decodable image make decodeByteArray return null. Passing null to setImageBitmap clears the
     * image.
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



    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_mobile;
    }
}

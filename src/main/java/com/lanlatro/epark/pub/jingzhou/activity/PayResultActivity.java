/*
 * Shows the outcome of a payment from three intent extras: a success flag, an optional failure
 * message and a type code. initView chooses the icon, title and tip text once. The confirm button
 * only closes the screen and sets no result for the caller.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.result_iv)
    ImageView resultIv;//结果图标

    @BindView(R.id.title)
    TextView titleTv;//标题

    @BindView(R.id.tip)
    TextView tipTv;//提示

    public static final String IS_SUCCESS = "is_success";
    public static final String MSG = "msg";
    public static final String TYPE = "type";

    @Override
    public void initView() {
        setTitle(R.string.pay_result_title);
        // Defaults to false, so a launch without this extra shows the failure layout.
        boolean isSuccess = getIntent().getBooleanExtra(IS_SUCCESS, false);
        if (isSuccess) {
            resultIv.setImageResource(R.mipmap.recharge_success);
            titleTv.setText("支付成功");
            // Type 1 shows the parking-card text. A missing extra (0) or any other value shows the
            // generic thank-you text.
            tipTv.setText(getIntent().getIntExtra(TYPE, 0) == 1 ? "停车卡办理成功" : "感谢您的使用");
        } else {
            resultIv.setImageResource(R.mipmap.recharge_fail);
            titleTv.setText("支付失败");
            String msg = getIntent().getStringExtra(MSG);
            // A null message falls back to the retry prompt, so the tip is never left empty.
            tipTv.setText(msg == null ? "请重试！" : msg);
        }
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }
}

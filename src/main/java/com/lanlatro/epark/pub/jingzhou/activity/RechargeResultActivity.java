/*
 * Shows a recharge outcome from a success flag and a marker extra. On success it sets RESULT_OK so
 * the launching screen can act on it. When the marker is "111" it also changes the tip and
 * relabels the confirm button. On failure no result is set, so the caller gets Android's default
 * cancelled result. Confirm only finishes.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;

/**
 * 充值结果页面（chong = "111"：充电桩充值，成功后返回开始充电）
 */
public class RechargeResultActivity extends BaseActivity {

    @BindView(R.id.result_iv)
    ImageView resultIv;//结果图标

    @BindView(R.id.title)
    TextView titleTv;//标题

    @BindView(R.id.tip)
    TextView tipTv;//提示

    @BindView(R.id.confirm)
    ShapeButton confirmBtn;

    public static final String IS_SUCCESS = "is_success";
    public static final String CHONG = "chong";

    @Override
    public void initView() {
        setTitle(R.string.pay_recharge_result_title);
        boolean isSuccess = getIntent().getBooleanExtra(IS_SUCCESS, false);
        if (isSuccess) {
            resultIv.setImageResource(R.mipmap.recharge_success);
            titleTv.setText("充值成功");
            // Calling equals on the constant means a missing extra (null) cannot throw; null takes
            // the wallet-text branch.
            if ("111".equals(getIntent().getStringExtra(CHONG))) {
                tipTv.setText("充值成功，即将开始充电");
                confirmBtn.setText("开始充电");
            } else {
                tipTv.setText("金额已存入钱包");
            }
            // Set during initView, so the result is already in place whether the user leaves with
            // confirm or with back.
            setResult(RESULT_OK);
        } else {
            resultIv.setImageResource(R.mipmap.recharge_fail);
            titleTv.setText("充值失败");
            tipTv.setText("请重试！");
        }
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_result;
    }
}

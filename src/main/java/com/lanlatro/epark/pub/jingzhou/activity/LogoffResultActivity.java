/*
 * Shows the outcome of a closing request, chosen by the boolean extra IS_SUCCESS; a missing extra
 * counts as success. Success shows the confirm button, a success icon and a wait notice, while
 * failure shows the back button, a fail icon and a retry prompt. Both buttons only finish the
 * screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;

/**
 * 注销账号申请结果页面
 */
public class LogoffResultActivity extends BaseActivity {

    @BindView(R.id.result_iv)
    ImageView resultIv;//结果图标

    @BindView(R.id.title)
    TextView titleTv;//标题

    @BindView(R.id.tip)
    TextView tipTv;//提示

    @BindView(R.id.confirm)
    ShapeButton confirmBtn;

    @BindView(R.id.back)
    ShapeButton backBtn;

    /**
     * Extra key read in initView. LogoutApplyActivity puts it in the bundle it starts this screen
     * with.
     */
    public static final String IS_SUCCESS = "is_success";

    @Override
    public void initView() {
        setTitle(R.string.logoff_apply);
        // The default of true means that starting this screen without the extra shows the success
        // layout.
        boolean isSuccess = getIntent().getBooleanExtra(IS_SUCCESS, true);
        if(isSuccess){
            confirmBtn.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
            resultIv.setImageResource(R.mipmap.recharge_success);
            titleTv.setText("注册申请已提交");
            tipTv.setText("预计15个工作日内处理审核，请耐心等待");
        } else{
            confirmBtn.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            resultIv.setImageResource(R.mipmap.recharge_fail);
            titleTv.setText("注册申请提交失败");
            tipTv.setText("请重试！");
        }
    }

    /**
     * Both ids share this one handler, so either button simply closes the result screen.
     */
    @OnClick({R.id.confirm, R.id.back})
    public void confirm(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_result;
    }
}

/*
 * Shows whether the signed-in account meets the three conditions for closing it, and lets the user
 * go on to the closing request. initView attaches the presenter and asks the server for the check.
 * The presenter answers through onLogoffCheck, which stores the parsed Logoff, marks each
 * condition with a success or error icon, and switches the buttons to the pending state when
 * isHaveApplying is 0. stillLogout reads that stored result, so it does nothing until the check
 * has returned. On confirm it opens LogoutApplyActivity with request code 1, and a RESULT_OK for
 * that code closes this screen too.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Logoff;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LogoffContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.LogoffPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

/**
 * 注销页面，展示检测结果，可申请注销
 */
public class LogoffActivity extends BaseMvpActivity<LogoffPresenter> implements LogoffContract.View{

    @BindView(R.id.tip)
    TextView tipTv;//内容

    @BindView(R.id.no_order)
    ImageView noOrderIv;//车位订单

    @BindView(R.id.no_debt)
    ImageView noDebtIv;//事后欠费订单

    @BindView(R.id.no_balance)
    ImageView noBalanceIv;//余额

    @BindView(R.id.think_again)
    ShapeButton thinkAgainBtn;//重新考虑下

    @BindView(R.id.still_logout)
    ShapeButton stillLogoutBtn;//依然注销

    /**
     * Result of the last successful check. It stays null until onLogoffCheck parses one, and
     * stillLogout treats null as not ready.
     */
    Logoff logoff;

    @Override
    public void initView() {
        mPresenter = new LogoffPresenter();
        mPresenter.attachView(this);
        // The account shown is the value stored under the key "account", the same one
        // LogoutApplyActivity displays and sends.
        tipTv.setText("将" + SPUtils.getString(this, "account") + "账号注销");
        setTitle(R.string.account_logoff);
        //账号注销条件检查
        mPresenter.logoffCheck(Api.getRequestBody(Api.logoffCheck, null));
    }

    @OnClick(R.id.think_again)
    public void thinkAgain() {
        finish();
    }

    @OnClick(R.id.still_logout)
    public void stillLogout() {
        // The button does nothing while the check result is missing. It also does nothing when
        // isHaveApplying is 0, which onLogoffCheck shows as an application already in progress.
        if(logoff == null || logoff.getIsHaveApplying() == 0) {
            return;
        }
        // All three status codes must be 0, the same value showData paints as a success icon. For
        // example, walletStatus 1 with the other two at 0 falls through to the toast below.
        if (logoff.getAfterRecordStatus() == 0 && logoff.getEnterRecordStatus() == 0 && logoff.getWalletStatus() == 0) {
            //弹框
            new CommonDialog(this, "确认注销吗", new CommonDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // Request code 1 is the value onActivityResult checks to close this screen
                        // once an application has been submitted.
                        startForResult(LogoutApplyActivity.class, 1);
                    }
                }
            }).show();
        } else {
            showToast("不满足注销条件，无法申请注销！");
        }
    }

    @Override
    public void onLogoffCheck(Object data){
        // The presenter hands over an untyped object, so it is turned back into JSON with fastjson
        // and re-parsed into BaseObjectBean before its success flag can be read.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            logoff = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), Logoff.class);
            // A value of 0 hides the "think again" button and relabels the other button as
            // pending. That same value makes stillLogout ignore clicks.
            if(logoff.getIsHaveApplying() == 0) {
                thinkAgainBtn.setVisibility(View.GONE);
                stillLogoutBtn.setText("注销申请中");
            }
            showData();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void showData() {
        // Each icon maps its own status code the same way: 0 gives success_ic and any other value
        // gives error_ic.
        noOrderIv.setImageResource(logoff.getEnterRecordStatus() == 0 ? R.mipmap.success_ic : R.mipmap.error_ic);
        noDebtIv.setImageResource(logoff.getAfterRecordStatus() == 0 ? R.mipmap.success_ic : R.mipmap.error_ic);
        noBalanceIv.setImageResource(logoff.getWalletStatus() == 0 ? R.mipmap.success_ic : R.mipmap.error_ic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request page with code 1 closes this screen.
        // Cancelling there leaves the check results on view.
        if (requestCode == 1 && resultCode == RESULT_OK) {//申请注销页面
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_logoff;
    }
}

/*
 * Bottom sheet for choosing among four payment radio buttons, one labelled with the wallet balance
 * passed to the constructor. A checked-change listener turns the selected button into a numeric
 * payType. confirm hands that code to the subclass without closing the sheet, and the close view
 * dismisses it. setOnlyBalance hides the three other methods.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

/**
 * <p>
 * 选择支付
 */
public abstract class PayDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView closeTv;
    private RadioButton balanceRb, alipayRb, wechatRb, cloudQuickPayRb;
    /**
     * Codes set by the group listener are 0 for balance, 1 for alipay, 2 for wechat and 3 for
     * cloud quick pay. The value starts at 0 and changes only when the checked button changes
     * after initView has attached the listener.
     */
    private int payType;
    private String balance;
    private RadioGroup payTypeRg;
    private ShapeButton confirmBtn;

    public PayDialog(Context context, String balance) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.balance = balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_pay);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度全屏
        initView();
    }

    private void initView() {
        closeTv = findViewById(R.id.close);
        balanceRb = findViewById(R.id.balance);
        alipayRb = findViewById(R.id.alipay);
        wechatRb = findViewById(R.id.wechat);
        cloudQuickPayRb = findViewById(R.id.cloudQuickPay);
        // Builds HTML with the balance inside a coloured font span between full-width brackets;
        // for example, balance "12.50" gives the label followed by "（¥12.50）", and Html.fromHtml
        // turns it into styled text.
        balanceRb.setText(Html.fromHtml(new StringBuilder().append("钱包余额").append("<font color='#009944' size='12px'>").append("（¥").append(balance).append("）").append("</font>").toString()));
        payTypeRg = findViewById(R.id.pay_type);
        confirmBtn = findViewById(R.id.confirm);
        closeTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.alipay:
                        payType = 1;
                        break;
                    case R.id.wechat:
                        payType = 2;
                        break;
                    case R.id.cloudQuickPay:
                        payType = 3;
                        break;
                    case R.id.balance:
                        payType = 0;
                        break;
                }
            }
        });
    }

    public abstract void confirm(int payType);

    /**
     * 只保留余额支付
     */
    public void setOnlyBalance() {
        alipayRb.setVisibility(View.GONE);
        wechatRb.setVisibility(View.GONE);
        cloudQuickPayRb.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.confirm:
                // The sheet stays open after confirm; the subclass decides whether to dismiss it.
                confirm(payType);
                break;
        }
    }
}

/*
 * Bottom sheet with two share targets: the friend entry calls the subclass's shareFriend, the
 * moments entry calls shareMoment, and cancel only closes the sheet. Every registered click
 * dismisses the sheet after any share call has returned.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;

/**
 * <p>
 * 分享对话框
 */
public abstract class ShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancelTv, wechatFriendTv, wechatMomentTv;

    public ShareDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度全屏

        initView();
    }

    private void initView() {
        cancelTv = findViewById(R.id.cancel);
        wechatFriendTv = findViewById(R.id.wechat_friend);
        wechatMomentTv = findViewById(R.id.wechat_moments);
        cancelTv.setOnClickListener(this);
        wechatFriendTv.setOnClickListener(this);
        wechatMomentTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel matches no case and falls through to the dismiss.
        switch (v.getId()) {
            case R.id.wechat_friend:
                shareFriend();
                break;
            case R.id.wechat_moments:
                shareMoment();
                break;
        }
        // Runs after the share method, so that method executes while the dialog is still showing.
        this.dismiss();
    }

    /**
     * Implemented by the subclass and invoked from the friend entry's click, before the sheet
     * closes.
     */
    public abstract void shareFriend();

    /**
     * Implemented by the subclass and invoked from the moments entry's click, before the sheet
     * closes.
     */
    public abstract void shareMoment();
}

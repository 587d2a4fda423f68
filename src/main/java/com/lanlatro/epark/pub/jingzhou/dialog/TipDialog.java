/*
 * Centred message dialog with an optional title and one confirm button. The constructors record
 * the title, content and listener; onCreate sets the window width to three quarters of the screen,
 * and initView fills in the text. The back key and outside taps are ignored. The user closes the
 * dialog with confirm, which calls the listener when one is set and then dismisses.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;

/**
 * <p>
 * 提醒对话框
 */
public class TipDialog extends Dialog {
    private Context mContext;
    private String title, content;
    private TextView contentTv, confirmTv, titleTv;
    private OnConfirmListener onConfirmListener;

    /**
     * Uses the platform's default dialog theme and leaves content null, unlike the other
     * constructors.
     */
    public TipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public TipDialog(Context context, String content) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.content = content;
    }

    public TipDialog(Context context, String title, String content) {
        this(context, content);
        this.title = title;
    }

    public TipDialog(Context context, String title, String content, OnConfirmListener onConfirmListener) {
        this(context, content);
        this.title = title;
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * confirmTv is assigned in initView, so a label set before the dialog is shown is dropped.
     */
    public void setConfirm(String confirmContent) {
        if (confirmTv != null) {
            confirmTv.setText(confirmContent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_tip);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // For example, a 720-pixel-wide display gives a dialog width of 540.
        p.width = (int) (d.getWidth() * 0.75);
        this.getWindow().setAttributes(p);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        contentTv = findViewById(R.id.content);
        titleTv = findViewById(R.id.title);

        // The title view is made visible only when a title was supplied; otherwise it keeps the
        // visibility the layout declares.
        if (title != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        contentTv.setText(content);
        confirmTv = findViewById(R.id.confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button simply closes the dialog.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

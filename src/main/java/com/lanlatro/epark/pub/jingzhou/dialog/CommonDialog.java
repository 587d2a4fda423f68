/*
 * Confirmation dialog with content, an optional title and two buttons. Title and button texts can
 * be changed before or after it is shown: the setters store the text and refresh the views once
 * onCreate has found them. A tap on either button closes the dialog and tells one listener whether
 * the right button was pressed.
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
 * 通用确认对话框：标题、内容、左（取消）右（确定）两个按钮
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Texts live in fields because the TextViews exist only after onCreate; initView copies them
     * into the views.
     */
    private String content, title, leftButton, rightButton;
    private TextView contentTv, titleTv, leftTv, rightTv;
    private OnDialogClickListener listener;

    public CommonDialog(Context context, String content, OnDialogClickListener listener) {
        super(context, R.style.CommonDialog);
        this.content = content;
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreate titleTv is null, so only the field is stored and onCreate applies it;
        // afterwards all views refresh at once. setLeftButton and setRightButton follow the same
        // rule.
        if (titleTv != null) {
            initView();
        }
    }

    public void setLeftButton(String leftButton) {
        this.leftButton = leftButton;
        if (leftTv != null) {
            initView();
        }
    }

    public void setRightButton(String rightButton) {
        this.rightButton = rightButton;
        if (rightTv != null) {
            initView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.75);
        getWindow().setAttributes(p);
        // Touching outside does not close the dialog; back can still cancel it, and that path does
        // not call the listener.
        setCanceledOnTouchOutside(false);

        titleTv = findViewById(R.id.common_dialog_title);
        contentTv = findViewById(R.id.common_dialog_content);
        leftTv = findViewById(R.id.common_dialog_left);
        rightTv = findViewById(R.id.common_dialog_right);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        initView();
    }

    private void initView() {
        contentTv.setText(content);
        if (title != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            // GONE collapses the title's space when no title is set.
            titleTv.setVisibility(View.GONE);
        }
        // A null button text leaves the layout's own text in place.
        if (leftButton != null) {
            leftTv.setText(leftButton);
        }
        if (rightButton != null) {
            rightTv.setText(rightButton);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click other than the right button, which here is the left one, reports confirm as
        // false.
        boolean confirm = v.getId() == R.id.common_dialog_right;
        dismiss();
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}

/*
 * Shows a full-width sheet pinned to the bottom of the screen with an optional title, two action
 * buttons and a cancel button; a subclass decides what each action does by implementing clickBtn1
 * and clickBtn2. The constructor only stores the texts, and onCreate puts them into the views when
 * the dialog is first shown.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;

/**
 * 底部选择框（两个选项 + 取消）
 */
public abstract class BottomDialog extends Dialog {
    private String title, btn1Text, btn2Text;

    public BottomDialog(Context context, String title, String btn1Text, String btn2Text) {
        // Views do not exist yet, so the texts are only kept in fields; they cannot be changed
        // after construction because no setter exists.
        super(context, R.style.CommonDialog);
        this.title = title;
        this.btn1Text = btn1Text;
        this.btn2Text = btn2Text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // MATCH_PARENT width and BOTTOM gravity make the window span the screen and sit at its
        // lower edge.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);

        TextView titleTv = findViewById(R.id.title);
        TextView btn1Tv = findViewById(R.id.btn1);
        TextView btn2Tv = findViewById(R.id.btn2);
        // With a null title the title view keeps whatever visibility the layout gives it.
        if (title != null) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        btn1Tv.setText(btn1Text);
        btn2Tv.setText(btn2Text);
        btn1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For both action buttons dismiss is called before the subclass callback, so the
                // sheet is already closing when the callback runs; cancel only dismisses.
                dismiss();
                clickBtn1();
            }
        });
        btn2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickBtn2();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public abstract void clickBtn1();

    public abstract void clickBtn2();
}

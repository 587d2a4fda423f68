/*
 * Centred dialog that asks for a whole number, accepts it only when it lies in 0 to 99, and passes
 * it to an OnConfirmListener. Cancel dismisses. An empty field or an out-of-range value shows a
 * toast and leaves the dialog open for another try.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.pub.jingzhou.R;

public class InputNumDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    private TextView confirmTv, cancelTv;
    private EditText numEt;
    private OnConfirmListener listener;

    public InputNumDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_num);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is three quarters of the display width; for example a 1080-pixel-wide screen
        // gives (int)(810.0) = 810.
        p.width = (int) (d.getWidth() * 0.75);
        this.getWindow().setAttributes(p);
        // The back key and outside taps are both ignored, so the dialog closes through cancel or a
        // valid confirm.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        numEt = findViewById(R.id.num);
        confirmTv = findViewById(R.id.confirm);
        confirmTv.setOnClickListener(this);
        cancelTv = findViewById(R.id.cancel);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                if (numEt.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请输入数量", Toast.LENGTH_SHORT).show();
                    return;
                }

                int num = Integer.parseInt(numEt.getText().toString());
                // Both bounds are inclusive: 0 and 99 pass, while 100 or -1 show the range toast
                // and return.
                if (num < 0 || num > 99) {
                    Toast.makeText(mContext, "请输入0~99", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener, a valid number is not delivered and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm(Integer.parseInt(numEt.getText().toString()));
                    dismiss();
                }
                break;
        }
    }

    /**
     * Callback that receives the validated number, always within 0..99.
     */
    public interface OnConfirmListener {
        void onConfirm(int num);
    }
}

/*
 * Bottom dialog where the user types a custom amount; subclasses implement confirm to receive it.
 * confirm gets the trimmed text only when it parses to a number above zero. Close and a valid
 * confirm both end in dismiss, while a rejected amount keeps the dialog open with a toast.
 * showKeyboard relies on amountEt, which is looked up in onCreate, so it works only after the
 * dialog has been created.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.pub.jingzhou.R;

/**
 * <p>
 * 输入充值金额（其他金额）
 */
public abstract class AmountDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText amountEt;

    public AmountDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_amount);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Bottom gravity with a full-width, wrap-height layout makes the dialog span the screen
        // width at the bottom.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        amountEt = findViewById(R.id.amount);
        TextView closeTv = findViewById(R.id.close);
        TextView confirmTv = findViewById(R.id.confirm);
        closeTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    public abstract void confirm(String amount);

    /**
     * 弹出软键盘
     */
    public void showKeyboard() {
        amountEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(amountEt, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            String amount = amountEt.getText().toString().trim();
            double value;
            try {
                // "abc" or an empty field fail to parse and become 0, and "-5" parses to -5, so
                // both are rejected below; "0.01" passes, and confirm receives the string "0.01",
                // not the parsed double.
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value <= 0) {
                Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            confirm(amount);
        }
        // Reached for the close button and for a valid confirm.
        dismiss();
    }
}

/*
 * Bottom sheet that collects an email address and hands the trimmed text to the subclass's
 * confirm. A blank entry, including one made only of spaces, shows a hint toast and keeps the
 * sheet open. A non-blank entry calls confirm and then dismisses, while the close icon dismisses
 * with no callback. showKeyboard lets the caller move focus to the email field and raise the soft
 * keyboard.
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
import android.widget.ImageView;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

/**
 * <p>
 * 发票-重新发送
 */
public abstract class InvoiceResendDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView closeIv;
    private ShapeButton confirmBtn;
    private EditText emailEt;

    public InvoiceResendDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_invoice_resend);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度全屏
        initView();
    }

    private void initView() {
        closeIv = findViewById(R.id.close);
        emailEt = findViewById(R.id.email);
        confirmBtn = findViewById(R.id.confirm);
        closeIv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    public abstract void confirm(String email);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                String email = emailEt.getText().toString().trim();
                if (email.isEmpty()) {
                    Utils.showToast(mContext, mContext.getResources().getString(R.string.email_tip));
                    // Returning here skips the dismiss below, so the user can correct the field.
                    return;
                }
                confirm(emailEt.getText().toString().trim());
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * 键入键盘
     */
    public void showKeyboard() {
        // emailEt is assigned only in initView, so this call does nothing until the dialog has
        // been created.
        if (emailEt != null) {
            //设置可获得焦点
            emailEt.setFocusable(true);
            emailEt.setFocusableInTouchMode(true);
            //请求获得焦点
            emailEt.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) emailEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests the keyboard with no extra show options.
            inputManager.showSoftInput(emailEt, 0);
        }
    }
}

/*
 * Shows a consent prompt whose text carries two tappable links and whose two buttons report agree
 * or decline. onCreate sizes and locks the window and then calls initView, which binds the views
 * and calls initUserDeal to build the linked text. Each link opens WebViewActivity with a title
 * and a URL read through SPUtils. Either button passes a boolean to the listener given in the
 * constructor and then dismisses the dialog.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

public class UserDealDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Called from onClick with no null check, so the constructor must receive a non-null listener.
     */
    private OnDialogClickListener onDialogClickListener;
    ShapeButton agreeBtn;
    ShapeButton closeBtn;
    TextView userDealTv;
    private LinearLayout user_lat;

    public UserDealDialog(Context context, OnDialogClickListener onDialogClickListener) {
        super(context);
        this.context = context;
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_deal);

        // Back presses and taps outside cannot close the dialog, so it ends only through one of
        // the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is 90% of the display, so a 1080-pixel-wide screen gives a 972-pixel dialog.
        lp.width = (int) (display.getWidth() * 0.9);
        this.getWindow().setAttributes(lp);
        // A transparent window background lets the layout's own background image show without the
        // default frame.
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        initView();
    }

    private void initView() {
        userDealTv = findViewById(R.id.user_deal);
        agreeBtn = findViewById(R.id.agree_to_user);
        closeBtn = findViewById(R.id.close);
        user_lat = findViewById(R.id.user_lat);

        agreeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        user_lat.setBackgroundColor(Color.TRANSPARENT);
        // This resource replaces the transparent color set just above.
        user_lat.setBackgroundResource(R.mipmap.user_deal_bg);
        initUserDeal();
    }

    private void initUserDeal() {
        String tvString = context.getResources().getString(R.string.user_deal_tip);
        // The tip string must contain this phrase: if indexOf returns -1, start - 1 is negative
        // and setSpan throws.
        int start = tvString.indexOf("用户协议");
        SpannableString span = new SpannableString(tvString);
        // With the phrase at index 10, this span covers 9 to 15, one character on each side of the
        // four-character phrase.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", SPUtils.getString(getContext(), "userDeal"));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.blue));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, start - 1, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Continuing that example, this span covers 16 to 22, six characters starting one
        // character after the first span ends.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", SPUtils.getString(getContext(), "privacyDeal"));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.blue));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, start + 6, start + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        userDealTv.setMovementMethod(LinkMovementMethod.getInstance());
        userDealTv.setText(span);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the agree button, here the close button, reports false.
        if (v.getId() == R.id.agree_to_user) {
            onDialogClickListener.onClick(true);
        } else {
            onDialogClickListener.onClick(false);
        }
        dismiss();
    }


    public interface OnDialogClickListener {
        void onClick(boolean ok);
    }
}

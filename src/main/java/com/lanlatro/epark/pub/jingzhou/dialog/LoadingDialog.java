/*
 * Centred dialog that shows a spinning image and an optional message, and ignores outside taps.
 * show starts a rotation loaded from an animation resource, and dismissing the dialog cancels it.
 * setMessage writes into a text view of the layout and returns the dialog for chaining.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;

public class LoadingDialog extends Dialog {

    private ImageView progressIv;

    private Animation rotate;
    private Context context;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Overridden with an empty body, so window focus changes trigger nothing here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        init();
    }

    private void init() {
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        progressIv = findViewById(R.id.loading_iv);
    }

    /**
     * On the first call super.show runs onCreate, which assigns progressIv before startAnim uses
     * it.
     */
    public void show() {
        super.show();
        startAnim();
        // A fresh dismiss listener is set on each show, replacing any listener set earlier through
        // setOnDismissListener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                endAnim();
            }
        });
    }

    private void startAnim() {
        rotate = AnimationUtils.loadAnimation(context, R.anim.progress_anim);
        // A linear interpolator keeps the rotation speed constant through each cycle.
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        progressIv.startAnimation(rotate);
    }

    private void endAnim() {
        rotate.cancel();
        // rotate is cleared, and the next show loads a new animation instance.
        rotate = null;
    }

    public LoadingDialog setMessage(String strMessage) {
        TextView tvMsg = findViewById(R.id.progress_msg);

        // When the view is not found, the message is dropped silently and the chain continues.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return this;
    }
}

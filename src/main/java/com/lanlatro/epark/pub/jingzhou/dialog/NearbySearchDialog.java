/*
 * Full-screen dialog built from a fixed layout that reports a yes/no answer through
 * OnDialogClickListener. A click on the view with the agree id yields true, and a click on any
 * other view yields false. Outside taps do not close it.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.jingzhou.R;

public class NearbySearchDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnDialogClickListener onDialogClickListener;

    /**
     * This constructor leaves both the context and the listener unset.
     */
    public NearbySearchDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }

    public NearbySearchDialog(Context context, OnDialogClickListener onDialogClickListener) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_nearby_search);
        setCanceledOnTouchOutside(false);

        initView();
    }

    /**
     * Does not dismiss; closing the dialog is left to the listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.agree_to_user) {
            onDialogClickListener.onClick(true);
        } else {
            onDialogClickListener.onClick(false);
        }
    }

    private void initView() {

    }

    public interface OnDialogClickListener {
        void onClick(boolean agreeToUse);
    }
}

/*
 * Binds RechargeResultActivity's icon, title, tip and confirm button by id and sends confirm
 * clicks to its confirm method. The confirm button is both a field and a click source, so it is
 * looked up once, type-checked, and reused as the listener view. Unbind nulls all four fields,
 * removes the listener and rejects a second call.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class RechargeResultActivity_ViewBinding implements Unbinder {
    private RechargeResultActivity target;

    private View confirmView;

    public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
        this.target = target;

        View view;
        target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
        // The description names both the field and the method, so an error for a missing or
        // wrongly typed view reports both uses.
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn' and method 'confirm'", ShapeButton.class);
        view = target.confirmBtn;
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.resultIv = null;
        target.titleTv = null;
        target.tipTv = null;
        target.confirmBtn = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

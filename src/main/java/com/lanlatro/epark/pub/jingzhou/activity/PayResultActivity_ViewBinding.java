/*
 * Wires PayResultActivity's icon, title and tip views by id and sends clicks on the confirm view
 * to its confirm method. The confirm view is kept in a field only so that unbind can remove its
 * listener. After unbind, the activity's view fields are null and a second call throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View confirmView;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the layout lacks the id or the view has
        // another type, so the layout and the fields must stay in step.
        target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        confirmView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a quick double tap does not reach confirm twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.resultIv = null;
        target.titleTv = null;
        target.tipTv = null;

        // Clearing the listener drops the anonymous class's reference to the activity held in
        // target.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

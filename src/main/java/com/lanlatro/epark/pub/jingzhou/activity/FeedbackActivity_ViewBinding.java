/*
 * Connects FeedbackActivity's two buttons to its click handlers. Each view is found by ID under
 * the given root, given a debounced listener that calls feedback or feedbackRecord, and kept in a
 * field. No views are stored on the activity, so unbind only detaches the two listeners, and it
 * throws if called a second time.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    private View view2131231863;
    private View view2131231165;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.to_feedback, "method 'feedback'");
        view2131231863 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the main thread, so a quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedback(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_record, "method 'feedbackRecord'");
        view2131231165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedbackRecord(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131231863.setOnClickListener(null);
        view2131231863 = null;
        view2131231165.setOnClickListener(null);
        view2131231165 = null;
    }
}

/*
 * Binds FeedbackDetailActivity's eight views, seven TextViews and the image grid, by finding each
 * one by ID under the root view and assigning it to the activity's field; no click handlers are
 * attached. findRequiredViewAsType fails when an ID is absent or the view has another type, so a
 * layout change that drops or retypes any of these views breaks construction. unbind nulls the
 * fields so the activity no longer holds the views, and a second call throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
    private FeedbackDetailActivity target;

    /**
     * The single-argument form searches the whole window, so setContentView must already have run.
     */
    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
        this.target = target;

        target.labelTv = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
        target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
        target.uploadTv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'uploadTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileTv'", TextView.class);
        target.replyTv = Utils.findRequiredViewAsType(source, R.id.reply, "field 'replyTv'", TextView.class);
        // MyGridView is requested by its concrete type, so a plain GridView in the layout would
        // fail the type check.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);

    }

    @Override
    public void unbind() {
        FeedbackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelTv = null;
        target.contentTv = null;
        target.contactTv = null;
        target.uploadTv = null;
        target.nameTv = null;
        target.mobileTv = null;
        target.replyTv = null;
        target.gridView = null;

    }
}

/*
 * Binds and releases the gridView field of a ClassesViewHolder. The constructor finds
 * R.id.gridView in the source view as a MyGridView. unbind sets both the field and this object's
 * target reference to null.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;

public class ClassesViewHolder_ViewBinding implements Unbinder {
    private ClassesViewHolder target;

    public ClassesViewHolder_ViewBinding(ClassesViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the layout has no view with this id or that view is not a
        // MyGridView.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    }

    @Override
    public void unbind() {
        ClassesViewHolder target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}

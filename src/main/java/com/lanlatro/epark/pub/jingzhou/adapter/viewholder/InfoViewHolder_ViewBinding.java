/*
 * Binds and releases the myListView field of an InfoViewHolder. The constructor looks up
 * R.id.myListView as a MyListView. unbind nulls that field and this object's target reference.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyListView;

public class InfoViewHolder_ViewBinding implements Unbinder {
    private InfoViewHolder target;

    public InfoViewHolder_ViewBinding(InfoViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the id is missing from the layout or the view is not a MyListView.
        target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
    }

    @Override
    public void unbind() {
        InfoViewHolder target = this.target;
        // A repeated unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myListView = null;
    }
}

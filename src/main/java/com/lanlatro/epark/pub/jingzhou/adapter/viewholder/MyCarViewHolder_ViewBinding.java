/*
 * Binds and releases the plateNoView field of a MyCarViewHolder. The constructor finds
 * R.id.plate_view as a PlateNoView. unbind nulls that field and this object's target reference.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

public class MyCarViewHolder_ViewBinding implements Unbinder {
    private MyCarViewHolder target;

    public MyCarViewHolder_ViewBinding(MyCarViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks R.id.plate_view or that view is not a PlateNoView.
        target.plateNoView = Utils.findRequiredViewAsType(source, R.id.plate_view, "field 'plateNoView'", PlateNoView.class);
    }

    @Override
    public void unbind() {
        MyCarViewHolder target = this.target;
        // Calling unbind a second time throws, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plateNoView = null;
    }
}

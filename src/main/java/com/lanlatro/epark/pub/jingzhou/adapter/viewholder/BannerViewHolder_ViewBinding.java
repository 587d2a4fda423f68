/*
 * Binds and releases the xBanner view of a BannerViewHolder. The constructor looks up R.id.xBanner
 * in the source view and assigns it to the holder. unbind clears both that field and this object's
 * own target reference.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.stx.xhb.androidx.XBanner;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks this id or the view is not an XBanner.
        target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", XBanner.class);
    }

    @Override
    public void unbind() {
        BannerViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xBanner = null;
    }
}

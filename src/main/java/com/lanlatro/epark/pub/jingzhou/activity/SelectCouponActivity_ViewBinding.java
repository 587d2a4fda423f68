/*
 * Binds SelectCouponActivity's couponLv field to the coupon_list view and nulls it on unbind. No
 * click binding is made here; the activity sets the item-click listener itself.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    private SelectCouponActivity target;

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
        this.target = target;

        target.couponLv = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponLv'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectCouponActivity target = this.target;
        // Throws on a second unbind, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.couponLv = null;
    }
}

/*
 * Wires the two coupon-type views of a CouponTypeActivity to parkCoupon() and roadCoupon() through
 * debounced click listeners. It keeps both views so unbind() can remove those listeners. No
 * activity fields are set, so unbinding only clears the listeners and the target.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class CouponTypeActivity_ViewBinding implements Unbinder {
  private CouponTypeActivity target;

  private View viewParkCoupon;

  private View viewRoadCoupon;

  public CouponTypeActivity_ViewBinding(CouponTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponTypeActivity_ViewBinding(final CouponTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks park_coupon, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.park_coupon, "method 'parkCoupon'");
    viewParkCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.road_coupon, "method 'roadCoupon'");
    viewRoadCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roadCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind() sets target to null, so a repeat call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewParkCoupon.setOnClickListener(null);
    viewParkCoupon = null;
    viewRoadCoupon.setOnClickListener(null);
    viewRoadCoupon = null;
  }
}

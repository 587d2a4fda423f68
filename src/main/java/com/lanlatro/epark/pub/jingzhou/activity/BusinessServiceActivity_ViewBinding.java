/*
 * Wires BusinessServiceActivity's buy_coupon and send_coupon views to its buyCoupon and sendCoupon
 * methods. Each view is kept in a field so that unbind can detach its listener later. The
 * listeners are debouncing ones, so rapid repeated taps are collapsed into one. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class BusinessServiceActivity_ViewBinding implements Unbinder {
  private BusinessServiceActivity target;

  private View view7f0800d6;

  private View view7f0803df;

  public BusinessServiceActivity_ViewBinding(BusinessServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessServiceActivity_ViewBinding(final BusinessServiceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the layout lacks the view, it throws with the name of the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.buy_coupon, "method 'buyCoupon'");
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_coupon, "method 'sendCoupon'");
    view7f0803df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks this binding as released, and that is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f0803df.setOnClickListener(null);
    view7f0803df = null;
  }
}

/*
 * Connects a CouponPayActivity to its layout. The constructor looks up the amount text view, the
 * number text view and the pay-type radio group and stores them in the activity's fields, then
 * routes clicks on the pay view to pay(). unbind() reverses this once, clearing those fields and
 * the listener. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set when it runs.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class CouponPayActivity_ViewBinding implements Unbinder {
  private CouponPayActivity target;

  /**
   * Kept so unbind() can detach the click listener from the pay view.
   */
  private View viewPay;

  public CouponPayActivity_ViewBinding(CouponPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponPayActivity_ViewBinding(final CouponPayActivity target, View source) {
    this.target = target;

    View view;
    target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTv'", TextView.class);
    target.payTypeRg = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    CouponPayActivity target = this.target;
    // A second unbind() fails here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payAmountTv = null;
    target.numberTv = null;
    target.payTypeRg = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}

/*
 * Connects a DebtOrderDetailActivity to its layout: the constructor finds every required view by
 * resource id, casts it into the activity's fields and attaches debounced click listeners that
 * call changeDiscount, debtNum and toPay. unbind clears those fields, detaches the three listeners
 * and drops the target, so it can run once per binding.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class DebtOrderDetailActivity_ViewBinding implements Unbinder {
  private DebtOrderDetailActivity target;

  /**
   * The three clicked views are kept only so unbind can detach their listeners.
   */
  private View view2131230979;

  private View view2131231080;

  private View view2131231867;

  public DebtOrderDetailActivity_ViewBinding(DebtOrderDetailActivity target) {
    // Uses the decor view, so the content view must already be set; a missing or wrongly typed
    // view makes the required lookups throw instead of leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  public DebtOrderDetailActivity_ViewBinding(final DebtOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'parkNameTv'", TextView.class);
    target.shouldPayTitleTv = Utils.findRequiredViewAsType(source, R.id.should_pay_tv, "field 'shouldPayTitleTv'", TextView.class);
    target.shouldPayTv = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPayTv'", TextView.class);
    target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountTv'", TextView.class);
    target.totalAmountStv = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountStv'", SuperTextView.class);
    target.hasPaidStv = Utils.findRequiredViewAsType(source, R.id.has_paid, "field 'hasPaidStv'", SuperTextView.class);
    target.discountAmountStv = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountAmountStv'", SuperTextView.class);
    // One lookup serves both the changeDiscountTv field and its click handler, so the same view
    // gets both.
    view = Utils.findRequiredView(source, R.id.change_discount, "field 'changeDiscountTv' and method 'changeDiscount'");
    target.changeDiscountTv = Utils.castView(view, R.id.change_discount, "field 'changeDiscountTv'", TextView.class);
    view2131230979 = view;
    // Repeat taps within the debounce window are dropped, so a double tap on change_discount opens
    // the coupon picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDiscount();
      }
    });
    target.carPlateStv = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlateStv'", SuperTextView.class);
    target.enterTimeStv = Utils.findRequiredViewAsType(source, R.id.enter_time, "field 'enterTimeStv'", SuperTextView.class);
    target.exitTimeStv = Utils.findRequiredViewAsType(source, R.id.exit_time, "field 'exitTimeStv'", SuperTextView.class);
    target.parkDurationStv = Utils.findRequiredViewAsType(source, R.id.park_duration, "field 'parkDurationStv'", SuperTextView.class);
    target.enterImgStv = Utils.findRequiredViewAsType(source, R.id.enter_img, "field 'enterImgStv'", SuperTextView.class);
    target.exitImgStv = Utils.findRequiredViewAsType(source, R.id.exit_img, "field 'exitImgStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.debt_num, "field 'debtNumBtn' and method 'debtNum'");
    target.debtNumBtn = Utils.castView(view, R.id.debt_num, "field 'debtNumBtn'", ShapeButton.class);
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debtNum();
      }
    });
    target.debtTipTv = Utils.findRequiredViewAsType(source, R.id.debt_tip, "field 'debtTipTv'", TextView.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    // to_pay is bound only for its click; the activity keeps no field for it, so the stored
    // reference here is the only one held.
    view = Utils.findRequiredView(source, R.id.to_pay, "method 'toPay'");
    view2131231867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  public void unbind() {
    DebtOrderDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references, so any later callback touching these
    // fields gets null.
    target.parkNameTv = null;
    target.shouldPayTitleTv = null;
    target.shouldPayTv = null;
    target.payAmountTv = null;
    target.totalAmountStv = null;
    target.hasPaidStv = null;
    target.discountAmountStv = null;
    target.changeDiscountTv = null;
    target.carPlateStv = null;
    target.enterTimeStv = null;
    target.exitTimeStv = null;
    target.parkDurationStv = null;
    target.enterImgStv = null;
    target.exitImgStv = null;
    target.debtNumBtn = null;
    target.debtTipTv = null;
    target.payLl = null;
    target.noDataLl = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound activity.
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231867.setOnClickListener(null);
    view2131231867 = null;
  }
}

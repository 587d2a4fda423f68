/*
 * Binds the activity's layout views to its package-private fields and wires three clicks. The
 * constructor looks up each required view by id from the source view, casts it and assigns it. It
 * attaches debounced listeners that call changeDiscount, debtNum and toPay. Those three views are
 * kept in fields so unbind can remove their listeners. unbind clears every field and can run only
 * once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class ParkBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private ParkBillDetailActivity target;

  private View changeDiscountClickView;

  private View debtNumClickView;

  private View toPayClickView;

  @UiThread
  public ParkBillDetailActivity_ViewBinding(ParkBillDetailActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkBillDetailActivity_ViewBinding(final ParkBillDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the error raised when a required view is missing or has the
    // wrong type.
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'parkNameTv'", TextView.class);
    target.shouldPayTv = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPayTv'", TextView.class);
    target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountTv'", TextView.class);
    target.totalAmountStv = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountStv'", SuperTextView.class);
    target.hasPaidStv = Utils.findRequiredViewAsType(source, R.id.has_paid, "field 'hasPaidStv'", SuperTextView.class);
    target.discountAmountStv = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountAmountStv'", SuperTextView.class);
    // One lookup serves both the field and the click handler, so the view is found once, then cast
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.change_discount, "field 'changeDiscountTv' and method 'changeDiscount'");
    target.changeDiscountTv = Utils.castView(view, R.id.change_discount, "field 'changeDiscountTv'", TextView.class);
    changeDiscountClickView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap starts one coupon screen.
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
    // The arrears button is both a field and a click target, like the coupon link.
    view = Utils.findRequiredView(source, R.id.debt_num, "field 'debtNumBtn' and method 'debtNum'");
    target.debtNumBtn = Utils.castView(view, R.id.debt_num, "field 'debtNumBtn'", ShapeButton.class);
    debtNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debtNum();
      }
    });
    target.debtTipTv = Utils.findRequiredViewAsType(source, R.id.debt_tip, "field 'debtTipTv'", TextView.class);
    target.freeTimeTv = Utils.findRequiredViewAsType(source, R.id.free_time, "field 'freeTimeTv'", TextView.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    // The pay button has no field, only a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.to_pay, "method 'toPay'");
    toPayClickView = view;
    // Debounced so a double tap on pay does not fetch the wallet twice and open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkBillDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    target.parkNameTv = null;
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
    target.freeTimeTv = null;
    target.payLl = null;
    target.noDataLl = null;

    // Removing the listeners drops the inner classes that hold target, so the views no longer keep
    // the activity alive.
    changeDiscountClickView.setOnClickListener(null);
    changeDiscountClickView = null;
    debtNumClickView.setOnClickListener(null);
    debtNumClickView = null;
    toPayClickView.setOnClickListener(null);
    toPayClickView = null;
  }
}

/*
 * ButterKnife binder for the debt-record detail screen. The constructor looks up sixteen views by
 * id, checks that each has its expected type, and stores each one in the matching field of the
 * activity. unbind sets all sixteen fields back to null and drops its reference to the activity,
 * so the binder cannot be reused.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class DebtRecordDetailActivity_ViewBinding implements Unbinder {
  private DebtRecordDetailActivity target;

  /**
   * This convenience constructor binds against the window's decor view. It therefore needs the
   * activity's layout to be inflated already, or the required-view lookups fail.
   */
  public DebtRecordDetailActivity_ViewBinding(DebtRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebtRecordDetailActivity_ViewBinding(DebtRecordDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view cannot be
    // cast to the stated class. The quoted field name appears in that error message, which shows
    // which binding failed.
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'parkNameTv'", TextView.class);
    target.shouldPayTv = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPayTv'", TextView.class);
    target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountTv'", TextView.class);
    target.totalAmountStv = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountStv'", SuperTextView.class);
    target.debtPayAmountStv = Utils.findRequiredViewAsType(source, R.id.debt_pay_amount, "field 'debtPayAmountStv'", SuperTextView.class);
    target.debtPayTimeStv = Utils.findRequiredViewAsType(source, R.id.debt_pay_time, "field 'debtPayTimeStv'", SuperTextView.class);
    target.discountAmountStv = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountAmountStv'", SuperTextView.class);
    target.carPlateStv = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlateStv'", SuperTextView.class);
    target.enterTimeStv = Utils.findRequiredViewAsType(source, R.id.enter_time, "field 'enterTimeStv'", SuperTextView.class);
    target.exitTimeStv = Utils.findRequiredViewAsType(source, R.id.exit_time, "field 'exitTimeStv'", SuperTextView.class);
    target.parkDurationStv = Utils.findRequiredViewAsType(source, R.id.park_duration, "field 'parkDurationStv'", SuperTextView.class);
    target.enterImgStv = Utils.findRequiredViewAsType(source, R.id.enter_img, "field 'enterImgStv'", SuperTextView.class);
    target.exitImgStv = Utils.findRequiredViewAsType(source, R.id.exit_img, "field 'exitImgStv'", SuperTextView.class);
    // debtNumBtn, payLl and noDataLl are required like the other views, so the detail layout must
    // contain them even though showData never touches them.
    target.debtNumBtn = Utils.findRequiredViewAsType(source, R.id.debt_num, "field 'debtNumBtn'", ShapeButton.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DebtRecordDetailActivity target = this.target;
    // Clearing target first means a second unbind call fails fast here, instead of nulling fields
    // on an activity that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references after unbind, so the activity no longer
    // holds them.
    target.parkNameTv = null;
    target.shouldPayTv = null;
    target.payAmountTv = null;
    target.totalAmountStv = null;
    target.debtPayAmountStv = null;
    target.debtPayTimeStv = null;
    target.discountAmountStv = null;
    target.carPlateStv = null;
    target.enterTimeStv = null;
    target.exitTimeStv = null;
    target.parkDurationStv = null;
    target.enterImgStv = null;
    target.exitImgStv = null;
    target.debtNumBtn = null;
    target.payLl = null;
    target.noDataLl = null;
  }
}

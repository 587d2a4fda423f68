/*
 * Looks up the fourteen views of ChargeOrderDetailActivity's order-detail layout and assigns them
 * to its fields. No click listeners are attached, so no view references are kept here and unbind
 * only has to clear fields.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;

public class ChargeOrderDetailActivity_ViewBinding implements Unbinder {
  private ChargeOrderDetailActivity target;

  public ChargeOrderDetailActivity_ViewBinding(ChargeOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeOrderDetailActivity_ViewBinding(final ChargeOrderDetailActivity target, View source) {
    this.target = target;

    // Two plain TextViews show the station name and order amount; the rest are SuperTextView rows.
    // A layout view of a different type would fail the type check during lookup.
    target.stationNameTv = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'stationNameTv'", TextView.class);
    target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmountTv'", TextView.class);
    target.elecPriceStv = Utils.findRequiredViewAsType(source, R.id.elec_price, "field 'elecPriceStv'", SuperTextView.class);
    target.serviceFeeStv = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'serviceFeeStv'", SuperTextView.class);
    target.consumePowerStv = Utils.findRequiredViewAsType(source, R.id.consume_power, "field 'consumePowerStv'", SuperTextView.class);
    target.startTimeStv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeStv'", SuperTextView.class);
    target.endTimeStv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeStv'", SuperTextView.class);
    target.chargeTimeStv = Utils.findRequiredViewAsType(source, R.id.charge_time, "field 'chargeTimeStv'", SuperTextView.class);
    target.stopReasonStv = Utils.findRequiredViewAsType(source, R.id.stop_reason, "field 'stopReasonStv'", SuperTextView.class);
    target.orderStatusStv = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatusStv'", SuperTextView.class);
    target.chargePileSnStv = Utils.findRequiredViewAsType(source, R.id.charge_pile_sn, "field 'chargePileSnStv'", SuperTextView.class);
    target.updateTimeStv = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTimeStv'", SuperTextView.class);
    // The field names discount_amountTv and pay_wayTv must match the activity's declarations
    // exactly, because the binder assigns those fields directly.
    target.discount_amountTv = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discount_amountTv'", SuperTextView.class);
    target.pay_wayTv = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'pay_wayTv'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    ChargeOrderDetailActivity target = this.target;
    // A repeated unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A view added to one list must also be
    // added to the other.
    target.stationNameTv = null;
    target.orderAmountTv = null;
    target.elecPriceStv = null;
    target.serviceFeeStv = null;
    target.consumePowerStv = null;
    target.startTimeStv = null;
    target.endTimeStv = null;
    target.chargeTimeStv = null;
    target.stopReasonStv = null;
    target.orderStatusStv = null;
    target.chargePileSnStv = null;
    target.updateTimeStv = null;
    target.discount_amountTv = null;
    target.pay_wayTv = null;
  }
}

/*
 * Binds ChargingActivity's four readout TextViews and wires the refresh and stop-charging buttons
 * to refresh() and stopCharging(). unbind undoes all of it.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  /**
   * view7f080600 holds the refresh button and view7f080601 the stop button. Both are kept only so
   * unbind can remove their listeners.
   */
  private View view7f080600;

  private View view7f080601;

  public ChargingActivity_ViewBinding(ChargingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
    this.target = target;

    View view;
    target.socTv = Utils.findRequiredViewAsType(source, R.id.soc, "field 'socTv'", TextView.class);
    target.chargeTimeTv = Utils.findRequiredViewAsType(source, R.id.charge_time, "field 'chargeTimeTv'", TextView.class);
    target.chargePowerTv = Utils.findRequiredViewAsType(source, R.id.charge_power, "field 'chargePowerTv'", TextView.class);
    target.chargeAmountTv = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'chargeAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    view7f080600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_charging, "method 'stopCharging'");
    view7f080601 = view;
    // Debouncing on the stop button reduces duplicate stop requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopCharging();
      }
    });
  }

  @Override
  public void unbind() {
    ChargingActivity target = this.target;
    // A second unbind throws. The first call clears target, the four fields and both button
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socTv = null;
    target.chargeTimeTv = null;
    target.chargePowerTv = null;
    target.chargeAmountTv = null;

    // Removing the listeners drops the anonymous classes that captured target.
    view7f080600.setOnClickListener(null);
    view7f080600 = null;
    view7f080601.setOnClickListener(null);
    view7f080601 = null;
  }
}

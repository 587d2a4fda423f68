/*
 * Connects the charging pile detail screen to its layout: the constructor finds each needed view
 * by id under the given root, stores it in the screen's fields, and routes taps on the start and
 * switch vehicle buttons to startCharging and selectplate. unbind clears these fields and removes
 * both listeners, and can run only once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyListView;

public class ZQChargingPileDetailActivity_ViewBinding implements Unbinder {
  private ZQChargingPileDetailActivity target;

  private View view600b;

  private View view7444;

  public ZQChargingPileDetailActivity_ViewBinding(ZQChargingPileDetailActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZQChargingPileDetailActivity_ViewBinding(final ZQChargingPileDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or of another type; the text names the field in that error.
    target.change_nameTv = Utils.findRequiredViewAsType(source, R.id.change_name, "field 'change_nameTv'", TextView.class);
    target.charging_powerTv = Utils.findRequiredViewAsType(source, R.id.charging_power, "field 'charging_powerTv'", TextView.class);
    target.charge_type = Utils.findRequiredViewAsType(source, R.id.charge_type, "field 'charge_type'", ImageView.class);
    target.charging_pile_snTv = Utils.findRequiredViewAsType(source, R.id.charging_pile_sn, "field 'charging_pile_snTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.fee_typeTv = Utils.findRequiredViewAsType(source, R.id.fee_type, "field 'fee_typeTv'", TextView.class);
    target.plate1 = Utils.findRequiredViewAsType(source, R.id.plate1, "field 'plate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_charging, "method 'startCharging'");
    // Kept so unbind can remove the listener.
    view600b = view;
    // The debouncing listener drops taps that come too quickly after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCharging();
      }
    });
    view = Utils.findRequiredView(source, R.id.switching_vehicle, "method 'selectplate'");
    view7444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectplate();
      }
    });
  }

  @Override
  public void unbind() {
    ZQChargingPileDetailActivity target = this.target;
    // A second unbind fails here, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_nameTv = null;
    target.charging_powerTv = null;
    target.charge_type = null;
    target.charging_pile_snTv = null;
    target.listView = null;
    target.fee_typeTv = null;
    target.plate1 = null;

    // Removing the listeners stops the buttons from keeping a reference to the finished screen.
    view600b.setOnClickListener(null);
    view600b = null;
    view7444.setOnClickListener(null);
    view7444 = null;
  }
}

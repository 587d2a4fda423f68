/*
 * Connects ChargeDetailActivity to its layout through ButterKnife. The constructor fills the eight
 * view fields and routes the navigation button's clicks to startNavigation. unbind nulls those
 * fields and removes the listener so the views stop referring to the activity. It may run only
 * once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  private ChargeDetailActivity target;

  private View view7f080410;

  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all eight ids.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.chargingTypeTv = Utils.findRequiredViewAsType(source, R.id.charging_type, "field 'chargingTypeTv'", ShapeButton.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTv'", TextView.class);
    target.businessTimeTv = Utils.findRequiredViewAsType(source, R.id.business_time, "field 'businessTimeTv'", TextView.class);
    target.chargePileUsableTv = Utils.findRequiredViewAsType(source, R.id.charge_pile_usable, "field 'chargePileUsableTv'", TextView.class);
    target.chargePileTotalTv = Utils.findRequiredViewAsType(source, R.id.charge_pile_total, "field 'chargePileTotalTv'", TextView.class);
    target.chargeFeeStv = Utils.findRequiredViewAsType(source, R.id.charge_fee, "field 'chargeFeeStv'", SuperTextView.class);
    target.serviceFeeStv = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'serviceFeeStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.start_navigation, "method 'startNavigation'");
    view7f080410 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    ChargeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.nameTv = null;
    target.chargingTypeTv = null;
    target.locationTv = null;
    target.businessTimeTv = null;
    target.chargePileUsableTv = null;
    target.chargePileTotalTv = null;
    target.chargeFeeStv = null;
    target.serviceFeeStv = null;

    // Removing the listener drops its reference to the activity.
    view7f080410.setOnClickListener(null);
    view7f080410 = null;
  }
}

/*
 * Connects ChargeFinishActivity to its layout through ButterKnife. The constructor looks up the
 * three text views and routes the two buttons' clicks to toHome and toDetail. unbind reverses this
 * and may run only once, throwing on a second call.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class ChargeFinishActivity_ViewBinding implements Unbinder {
  private ChargeFinishActivity target;

  private View view7f080478;

  private View view7f08047a;

  public ChargeFinishActivity_ViewBinding(ChargeFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeFinishActivity_ViewBinding(final ChargeFinishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type.
    target.socTv = Utils.findRequiredViewAsType(source, R.id.soc, "field 'socTv'", TextView.class);
    target.chargeTimeTv = Utils.findRequiredViewAsType(source, R.id.charge_time, "field 'chargeTimeTv'", TextView.class);
    target.chargeAmountTv = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'chargeAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_home, "method 'toHome'");
    view7f080478 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_order_detail, "method 'toDetail'");
    view7f08047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ChargeFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socTv = null;
    target.chargeTimeTv = null;
    target.chargeAmountTv = null;

    // Both listeners are detached so neither keeps the activity reachable.
    view7f080478.setOnClickListener(null);
    view7f080478 = null;
    view7f08047a.setOnClickListener(null);
    view7f08047a = null;
  }
}

/*
 * Binds fifteen views of ChargingPileDetailActivity's layout to its fields, including a
 * SmartRefreshLayout, a MyGridView, two checkboxes and the start button. Taps on the quanshiduan
 * view go to the activity method of the same name. That is the only view given a listener, so it
 * alone is kept in view7f080610 for unbind.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlatro.epark.pub.jingzhou.R;

public class ChargingPileDetailActivity_ViewBinding implements Unbinder {
  private ChargingPileDetailActivity target;

  private View view7f080610;

  public ChargingPileDetailActivity_ViewBinding(ChargingPileDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargingPileDetailActivity_ViewBinding(final ChargingPileDetailActivity target, View source) {
    this.target = target;

    View view;
    target.change_name = Utils.findRequiredViewAsType(source, R.id.change_name, "field 'change_name'", TextView.class);
    target.charge_type = Utils.findRequiredViewAsType(source, R.id.charge_type, "field 'charge_type'", ImageView.class);
    target.charging_power = Utils.findRequiredViewAsType(source, R.id.charging_power, "field 'charging_power'", TextView.class);
    target.charging_tip1 = Utils.findRequiredViewAsType(source, R.id.charging_tip1, "field 'charging_tip1'", TextView.class);
    target.jifei = Utils.findRequiredViewAsType(source, R.id.jifei, "field 'jifei'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceTv'", TextView.class);
    target.danci = Utils.findRequiredViewAsType(source, R.id.danci, "field 'danci'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    // start_charging and both checkboxes are bound as fields only; this binder attaches no
    // listener to them.
    target.start_charging = Utils.findRequiredViewAsType(source, R.id.start_charging, "field 'start_charging'", ShapeButton.class);
    target.user_deal_cb = Utils.findRequiredViewAsType(source, R.id.user_deal_cb, "field 'user_deal_cb'", CheckBox.class);
    target.user_deal_cb1 = Utils.findRequiredViewAsType(source, R.id.user_deal_cb1, "field 'user_deal_cb1'", CheckBox.class);
    target.qianb_Ll = Utils.findRequiredViewAsType(source, R.id.qianb_Ll, "field 'qianb_Ll'", LinearLayout.class);
    target.once_Ll = Utils.findRequiredViewAsType(source, R.id.once_Ll, "field 'once_Ll'", LinearLayout.class);
    target.danciLl = Utils.findRequiredViewAsType(source, R.id.danciLl, "field 'danciLl'", LinearLayout.class);
    // quanshiduan is not a field, so the looked-up view is kept only in view7f080610 for unbind.
    view = Utils.findRequiredView(source, R.id.quanshiduan, "method 'quanshiduan'");
    view7f080610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quanshiduan();
      }
    });
  }

  @Override
  public void unbind() {
    ChargingPileDetailActivity target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are cleared so the activity keeps no references to destroyed views. This
    // list must stay in step with the constructor.
    target.change_name = null;
    target.charge_type = null;
    target.charging_power = null;
    target.charging_tip1 = null;
    target.jifei = null;
    target.refreshLayout = null;
    target.balanceTv = null;
    target.danci = null;
    target.gridView = null;
    target.start_charging = null;
    target.user_deal_cb = null;
    target.user_deal_cb1 = null;
    target.qianb_Ll = null;
    target.once_Ll = null;
    target.danciLl = null;

    // Detaching the listener releases the anonymous class that captured target.
    view7f080610.setOnClickListener(null);
    view7f080610 = null;
  }
}

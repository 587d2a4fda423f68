/*
 * Binds the ten detail views of CardDetailActivity to their layout ids and clears them all again
 * on unbind. Each field is looked up by id and checked against its expected type, so a layout that
 * lacks a view or uses another view class fails when binding, not later in showData.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // With no view given, the window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the class given; the quoted
    // field name shows up in that error.
    target.orderSnStv = Utils.findRequiredViewAsType(source, R.id.trade_order_sn, "field 'orderSnStv'", SuperTextView.class);
    target.tradeTypeStv = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'tradeTypeStv'", SuperTextView.class);
    target.paymentStv = Utils.findRequiredViewAsType(source, R.id.payment, "field 'paymentStv'", SuperTextView.class);
    // The amount is a plain TextView, unlike the other rows, which are SuperTextView.
    target.tradeAmountTv = Utils.findRequiredViewAsType(source, R.id.trade_amount, "field 'tradeAmountTv'", TextView.class);
    target.tradeTimeStv = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'tradeTimeStv'", SuperTextView.class);
    target.packNameStv = Utils.findRequiredViewAsType(source, R.id.pack_name, "field 'packNameStv'", SuperTextView.class);
    target.parkStv = Utils.findRequiredViewAsType(source, R.id.park, "field 'parkStv'", SuperTextView.class);
    target.parkAreaStv = Utils.findRequiredViewAsType(source, R.id.park_area, "field 'parkAreaStv'", SuperTextView.class);
    target.spaceSnStv = Utils.findRequiredViewAsType(source, R.id.park_space_sn, "field 'spaceSnStv'", SuperTextView.class);
    target.carPlateStv = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlateStv'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields are nulled so the activity no longer holds its views after unbinding.
    target.orderSnStv = null;
    target.tradeTypeStv = null;
    target.paymentStv = null;
    target.tradeAmountTv = null;
    target.tradeTimeStv = null;
    target.packNameStv = null;
    target.parkStv = null;
    target.parkAreaStv = null;
    target.spaceSnStv = null;
    target.carPlateStv = null;
  }
}

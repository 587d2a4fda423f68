/*
 * Connects BuyCouponActivity to its layout. The list, quantity field and total label are assigned
 * to the activity's fields, and the buy, minus and add views call the matching methods through
 * debouncing listeners. Each clickable view is kept in a field so that unbind can detach its
 * listener. unbind nulls the activity fields and the listeners; it may be called once, and a
 * second call throws IllegalStateException.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class BuyCouponActivity_ViewBinding implements Unbinder {
  private BuyCouponActivity target;

  private View view7f0800d5;

  private View view7f0802bb;

  private View view7f080074;

  public BuyCouponActivity_ViewBinding(BuyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCouponActivity_ViewBinding(final BuyCouponActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and its
    // message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.num, "field 'numEt'", EditText.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "method 'buy'");
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'minus'");
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept because this.target is cleared before the activity's fields are nulled
    // through it.
    BuyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.numEt = null;
    target.totalTv = null;

    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
  }
}

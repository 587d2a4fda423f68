/*
 * Connects MyWalletDetailActivity's annotated fields to views found under a source view, and
 * routes taps on the month selector to selectMonth. unbind reverses this, nulling the fields and
 * the click listener so the activity's views can be released.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class MyWalletDetailActivity_ViewBinding implements Unbinder {
  private MyWalletDetailActivity target;

  private View selectMonthView;

  public MyWalletDetailActivity_ViewBinding(MyWalletDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletDetailActivity_ViewBinding(final MyWalletDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the view is absent, naming both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.select_month, "field 'selectMonthTv' and method 'selectMonth'");
    target.selectMonthTv = Utils.castView(view, R.id.select_month, "field 'selectMonthTv'", TextView.class);
    selectMonthView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not open the month
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth();
      }
    });
    target.consumeTv = Utils.findRequiredViewAsType(source, R.id.consume, "field 'consumeTv'", TextView.class);
    target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'rechargeTv'", TextView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.wLtRefundTv = Utils.findRequiredViewAsType(source, R.id.wltrefund, "field 'wLtRefundTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMonthTv = null;
    target.consumeTv = null;
    target.rechargeTv = null;
    target.xListView = null;
    target.wLtRefundTv = null;

    // Removes the listener that holds a reference to the activity before dropping the view.
    selectMonthView.setOnClickListener(null);
    selectMonthView = null;
  }
}

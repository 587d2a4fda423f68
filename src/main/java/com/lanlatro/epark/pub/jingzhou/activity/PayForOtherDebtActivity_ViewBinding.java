/*
 * Binds PayForOtherDebtActivity's list, pay bar, select-all checkbox and total label to views
 * under a root view, using the window's decor view by default. Taps on the select-all and pay
 * views are routed to selectAll and getWalletInfo. unbind reverses all of this and may run only
 * once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class PayForOtherDebtActivity_ViewBinding implements Unbinder {
  private PayForOtherDebtActivity target;

  private View view7f0803d2;

  private View view7f08047b;

  public PayForOtherDebtActivity_ViewBinding(PayForOtherDebtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayForOtherDebtActivity_ViewBinding(final PayForOtherDebtActivity target, View source) {
    this.target = target;

    View view;
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    // The select-all view is both a field and a click target. It is looked up once and then cast
    // to CheckBox, so a view of another type fails here.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAllCb' and method 'selectAll'");
    target.selectAllCb = Utils.castView(view, R.id.select_all, "field 'selectAllCb'", CheckBox.class);
    view7f0803d2 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one's frame has
    // passed, so a quick double tap does not toggle twice or send two wallet requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_pay, "method 'getWalletInfo'");
    view7f08047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWalletInfo();
      }
    });
  }

  @Override
  public void unbind() {
    PayForOtherDebtActivity target = this.target;
    // A second unbind throws. The first call nulls the target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.payLl = null;
    target.selectAllCb = null;
    target.totalAmountTv = null;

    // Both click views drop their listeners so that they no longer call into the activity.
    view7f0803d2.setOnClickListener(null);
    view7f0803d2 = null;
    view7f08047b.setOnClickListener(null);
    view7f08047b = null;
  }
}

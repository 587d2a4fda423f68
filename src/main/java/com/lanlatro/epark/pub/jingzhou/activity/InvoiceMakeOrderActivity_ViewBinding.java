/*
 * Binds the order list screen's views to the activity's fields and sends clicks on the select-all
 * checkbox and the make-invoice view to selectAll and makeInvoice. Each lookup fails through Utils
 * if a required id is missing or has the wrong type. The two clickable views are kept so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class InvoiceMakeOrderActivity_ViewBinding implements Unbinder {
  private InvoiceMakeOrderActivity target;

  /**
   * Kept so that unbind can detach the select-all listener.
   */
  private View view7f0803d2;

  private View view7f0802aa;

  public InvoiceMakeOrderActivity_ViewBinding(InvoiceMakeOrderActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceMakeOrderActivity_ViewBinding(final InvoiceMakeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNumTv'", TextView.class);
    // The select-all checkbox is both a field and a click target; its debounced click calls
    // selectAll.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAllCb' and method 'selectAll'");
    target.selectAllCb = Utils.castView(view, R.id.select_all, "field 'selectAllCb'", CheckBox.class);
    view7f0803d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.payRl = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'payRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.make_invoice, "method 'makeInvoice'");
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeInvoice();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceMakeOrderActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.totalAmountTv = null;
    target.orderNumTv = null;
    target.selectAllCb = null;
    target.payRl = null;

    view7f0803d2.setOnClickListener(null);
    view7f0803d2 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
  }
}

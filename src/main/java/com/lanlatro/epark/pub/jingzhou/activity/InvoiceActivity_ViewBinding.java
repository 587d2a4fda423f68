/*
 * Finds the five invoice menu views under a layout root and gives each a click listener that calls
 * the matching InvoiceActivity method. Each view is kept in its own field so that unbind can
 * remove its listener. unbind also drops the activity reference and throws if it runs a second
 * time.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * These views are held only so that unbind can detach their click listeners.
   */
  private View view2131231534;

  private View view2131230985;

  private View view2131230964;

  private View view2131231298;

  private View view2131231292;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method if the id is absent, so every one of
    // these five views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.park_invoice, "method 'parkInvoice'");
    view2131231534 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has had another turn,
    // so a quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_invoice, "method 'chargeInvoice'");
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargeInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_invoice, "method 'cardInvoice'");
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_title, "method 'invoiceTitle'");
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_record, "method 'invoiceRecord'");
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceRecord();
      }
    });
  }

  @Override
  public void unbind() {
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131231534.setOnClickListener(null);
    view2131231534 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}

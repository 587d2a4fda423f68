/*
 * Wires InvoiceTitleActivity's listView field and routes clicks on the add_invoice_title view to
 * add(); unbind clears the field and the listener, and throws if called a second time.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class InvoiceTitleActivity_ViewBinding implements Unbinder {
  private InvoiceTitleActivity target;

  /**
   * Keeps the add button view so unbind can remove its click listener.
   */
  private View view7f080076;

  public InvoiceTitleActivity_ViewBinding(InvoiceTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceTitleActivity_ViewBinding(final InvoiceTitleActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_invoice_title, "method 'add'");
    view7f080076 = view;
    // The debouncing listener filters out repeated clicks in quick succession, so a fast double
    // tap does not start the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}

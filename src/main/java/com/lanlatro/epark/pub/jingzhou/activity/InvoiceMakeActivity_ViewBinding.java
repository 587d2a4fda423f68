/*
 * Binds the invoice form views to the activity's fields and sends clicks on the invoice-title view
 * to getInvoiceTitle and clicks on the commit view to commit. The constructor looks up each view
 * under a root view, and Utils fails if a required id is missing or has the wrong type. It keeps
 * the two clickable views so unbind can detach their listeners. unbind may run only once: it nulls
 * the activity's fields and this binding's references.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class InvoiceMakeActivity_ViewBinding implements Unbinder {
  private InvoiceMakeActivity target;

  /**
   * Held so that unbind can remove the click listener from the invoice-title view.
   */
  private View view7f080242;

  private View view7f080139;

  public InvoiceMakeActivity_ViewBinding(InvoiceMakeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceMakeActivity_ViewBinding(final InvoiceMakeActivity target, View source) {
    this.target = target;

    View view;
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    // One lookup serves both the field and the click target, so the same view is cast to TextView
    // and then given a debounced listener.
    view = Utils.findRequiredView(source, R.id.invoice_title, "field 'invoiceTitleTv' and method 'getInvoiceTitle'");
    target.invoiceTitleTv = Utils.castView(view, R.id.invoice_title, "field 'invoiceTitleTv'", TextView.class);
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getInvoiceTitle();
      }
    });
    target.companyTaxTv = Utils.findRequiredViewAsType(source, R.id.company_tax, "field 'companyTaxTv'", TextView.class);
    target.companyTaxLl = Utils.findRequiredViewAsType(source, R.id.company_tax_ll, "field 'companyTaxLl'", LinearLayout.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceMakeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRg = null;
    target.amountTv = null;
    target.invoiceTitleTv = null;
    target.companyTaxTv = null;
    target.companyTaxLl = null;
    target.emailEt = null;

    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
  }
}

/*
 * Binds InvoiceDetailActivity's nine detail views from a layout root and attaches click handlers
 * to the preview row and the resend button. Those two views are each looked up once, cast to their
 * field types, and also kept in fields so that unbind can detach their listeners. unbind clears
 * every bound field on the activity and both listeners, and throws if called again.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View view2131231291;

  private View view2131231293;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Searches from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not a
    // SuperTextView, so the layout must supply all of them.
    target.statusStv = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'statusStv'", SuperTextView.class);
    target.typeStv = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'typeStv'", SuperTextView.class);
    target.titleStv = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'titleStv'", SuperTextView.class);
    target.taxStv = Utils.findRequiredViewAsType(source, R.id.invoice_tax, "field 'taxStv'", SuperTextView.class);
    target.amountStv = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'amountStv'", SuperTextView.class);
    target.timeStv = Utils.findRequiredViewAsType(source, R.id.invoice_time, "field 'timeStv'", SuperTextView.class);
    target.emailStv = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailStv'", SuperTextView.class);
    // One lookup serves both the field and the click handler, and castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.invoice_preview, "field 'previewStv' and method 'invoicePreview'");
    target.previewStv = Utils.castView(view, R.id.invoice_preview, "field 'previewStv'", SuperTextView.class);
    view2131231291 = view;
    // The debounced listener drops a repeat click that comes before the main thread's next turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoicePreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_resend, "field 'resendBtn' and method 'invoiceResend'");
    target.resendBtn = Utils.castView(view, R.id.invoice_resend, "field 'resendBtn'", ShapeButton.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceResend();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first, which makes a second call throw.
    InvoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it keeps no references to views after unbinding.
    target.statusStv = null;
    target.typeStv = null;
    target.titleStv = null;
    target.taxStv = null;
    target.amountStv = null;
    target.timeStv = null;
    target.emailStv = null;
    target.previewStv = null;
    target.resendBtn = null;

    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}

/*
 * Looks up the edit form's views in a view tree, assigns them to the activity's fields, and routes
 * clicks on the delete and save views to delete() and save(). Each lookup throws if the id is
 * missing or the view has the wrong type. unbind nulls every field, removes both click listeners
 * and refuses a second call.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.suke.widget.SwitchButton;

public class InvoiceTitleEditActivity_ViewBinding implements Unbinder {
  private InvoiceTitleEditActivity target;

  /**
   * Holds the delete view so unbind can remove its listener.
   */
  private View view7f080174;

  /**
   * Holds the save view so unbind can remove its listener.
   */
  private View view7f0803b3;

  public InvoiceTitleEditActivity_ViewBinding(InvoiceTitleEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceTitleEditActivity_ViewBinding(final InvoiceTitleEditActivity target, View source) {
    this.target = target;

    View view;
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
    target.nameTitleTv = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitleTv'", TextView.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameEt'", EditText.class);
    target.taxIcTv = Utils.findRequiredViewAsType(source, R.id.tax_ic, "field 'taxIcTv'", TextView.class);
    target.taxTitleTv = Utils.findRequiredViewAsType(source, R.id.tax_title, "field 'taxTitleTv'", TextView.class);
    target.companyTaxTv = Utils.findRequiredViewAsType(source, R.id.company_tax, "field 'companyTaxTv'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
    // The delete view is used twice: it is cast to ShapeButton for the deleteBtn field and given
    // the click listener that calls delete().
    view = Utils.findRequiredView(source, R.id.delete, "field 'deleteBtn' and method 'delete'");
    target.deleteBtn = Utils.castView(view, R.id.delete, "field 'deleteBtn'", ShapeButton.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view7f0803b3 = view;
    // Debouncing drops repeated quick taps, so one burst of taps sends a single create or modify
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceTitleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRg = null;
    target.nameTitleTv = null;
    target.companyNameEt = null;
    target.taxIcTv = null;
    target.taxTitleTv = null;
    target.companyTaxTv = null;
    target.switchButton = null;
    target.deleteBtn = null;

    // Clearing the listeners means the views no longer reach the activity through the anonymous
    // listener objects.
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f0803b3.setOnClickListener(null);
    view7f0803b3 = null;
  }
}

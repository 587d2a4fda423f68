/*
 * Connects ParkOrderFragment's view fields to views found by id in the given layout, and routes
 * taps on the month label to selectMonth through a debouncing listener; unbind reverses all of it.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.SlideDeleteCancelListView;

public class ParkOrderFragment_ViewBinding implements Unbinder {
  private ParkOrderFragment target;

  private View view845;

  public ParkOrderFragment_ViewBinding(final ParkOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name when the id is missing from source or
    // the view has the wrong type.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", SlideDeleteCancelListView.class);
    view = Utils.findRequiredView(source, R.id.select_month, "field 'selectMonthTv' and method 'selectMonth'");
    target.selectMonthTv = Utils.castView(view, R.id.select_month, "field 'selectMonthTv'", TextView.class);
    // Kept so unbind can remove the click listener from the month view.
    view845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth();
      }
    });
    target.redactTv = Utils.findRequiredViewAsType(source, R.id.redact, "field 'redactTv'", TextView.class);
    target.chackLat = Utils.findRequiredViewAsType(source, R.id.chackLat, "field 'chackLat'", LinearLayout.class);
    target.chackallTv = Utils.findRequiredViewAsType(source, R.id.chackall, "field 'chackallTv'", TextView.class);
    target.deletTv = Utils.findRequiredViewAsType(source, R.id.delet, "field 'deletTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkOrderFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.selectMonthTv = null;
    target.redactTv = null;
    target.chackLat = null;
    target.chackallTv = null;
    target.deletTv = null;

    view845.setOnClickListener(null);
    view845 = null;
  }
}

/*
 * Binds the park detail activity's views by looking up each resource ID under a root view and
 * assigning it to the matching activity field. It also wires the navigation view's click to the
 * activity's startNavigation. The constructor must run before the activity reads those fields.
 * unbind reverses every assignment exactly once, so the activity and its views stop referencing
 * each other.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyListView;
import com.stx.xhb.androidx.XBanner;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class ParkDetailActivity_ViewBinding implements Unbinder {
  private ParkDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View startNavigationView;

  /**
   * Uses the window's decor view as the lookup root, so every bound ID must exist somewhere in the
   * activity's content.
   */
  public ParkDetailActivity_ViewBinding(ParkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkDetailActivity_ViewBinding(final ParkDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", XBanner.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTv'", TextView.class);
    target.chargePileNumTv = Utils.findRequiredViewAsType(source, R.id.charge_pile_num, "field 'chargePileNumTv'", ShapeButton.class);
    target.remainSpaceTv = Utils.findRequiredViewAsType(source, R.id.remain_space, "field 'remainSpaceTv'", TextView.class);
    target.distanceMeTv = Utils.findRequiredViewAsType(source, R.id.distance_me, "field 'distanceMeTv'", TextView.class);
    target.feeRulesTv = Utils.findRequiredViewAsType(source, R.id.fee_rules, "field 'feeRulesTv'", TextView.class);
    target.chargePileLl = Utils.findRequiredViewAsType(source, R.id.charge_pile_ll, "field 'chargePileLl'", LinearLayout.class);
    target.chargePileUsableTv = Utils.findRequiredViewAsType(source, R.id.charge_pile_usable, "field 'chargePileUsableTv'", TextView.class);
    target.chargePileTotalTv = Utils.findRequiredViewAsType(source, R.id.charge_pile_total, "field 'chargePileTotalTv'", TextView.class);
    target.feeTypeStv = Utils.findRequiredViewAsType(source, R.id.fee_type, "field 'feeTypeStv'", SuperTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    View view = Utils.findRequiredView(source, R.id._goto, "method 'startNavigation'");
    startNavigationView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    ParkDetailActivity target = this.target;
    // Reading and clearing target first makes a second unbind call fail here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBanner = null;
    target.nameTv = null;
    target.locationTv = null;
    target.chargePileNumTv = null;
    target.remainSpaceTv = null;
    target.distanceMeTv = null;
    target.feeRulesTv = null;
    target.chargePileLl = null;
    target.chargePileUsableTv = null;
    target.chargePileTotalTv = null;
    target.feeTypeStv = null;
    target.listView = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    startNavigationView.setOnClickListener(null);
    startNavigationView = null;
  }
}

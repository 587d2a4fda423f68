/*
 * Connects CardParkSpaceActivity's annotated fields to views found by id under a root view, and
 * attaches debounced listeners that call confirmSelect and back. unbind clears the fields and both
 * listeners, and it works only once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class CardParkSpaceActivity_ViewBinding implements Unbinder {
  private CardParkSpaceActivity target;

  /**
   * Holds the confirm_select view so unbind can detach its listener.
   */
  private View view7f080145;

  private View view7f080095;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public CardParkSpaceActivity_ViewBinding(CardParkSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when its id is absent, so all four ids must
   * exist in the layout.
   */
  public CardParkSpaceActivity_ViewBinding(final CardParkSpaceActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchEt'", EditText.class);
    target.parkTv = Utils.findRequiredViewAsType(source, R.id.park, "field 'parkTv'", TextView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.confirm_select, "field 'confirmSelectBtn' and method 'confirmSelect'");
    target.confirmSelectBtn = Utils.castView(view, R.id.confirm_select, "field 'confirmSelectBtn'", ShapeButton.class);
    view7f080145 = view;
    // Debouncing drops quick repeat taps, so a double tap does not call confirmSelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSelect();
      }
    });
    // back is bound only as a click method, with no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * A second call throws because target has already been cleared. Nulling the view fields and
   * listeners lets the activity release its views.
   */
  @Override
  public void unbind() {
    CardParkSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.parkTv = null;
    target.xListView = null;
    target.confirmSelectBtn = null;

    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}

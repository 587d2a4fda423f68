/*
 * Connects CardParkActivity's annotated fields to views looked up by id under a root view, and
 * attaches debounced click listeners that call toMap, confirmSelect and back. unbind undoes this
 * once: it clears the fields and detaches the three listeners.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class CardParkActivity_ViewBinding implements Unbinder {
  private CardParkActivity target;

  /**
   * Holds the to_map view so unbind can remove its click listener.
   */
  private View view7f080479;

  private View view7f080145;

  private View view7f080095;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public CardParkActivity_ViewBinding(CardParkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws an exception naming the field when its id is missing from
   * the layout, so the layout must contain all these ids.
   */
  public CardParkActivity_ViewBinding(final CardParkActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.to_map, "field 'toMapIv' and method 'toMap'");
    target.toMapIv = Utils.castView(view, R.id.to_map, "field 'toMapIv'", ImageView.class);
    view7f080479 = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps calls toMap only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMap();
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.confirm_select, "field 'confirmSelectBtn' and method 'confirmSelect'");
    target.confirmSelectBtn = Utils.castView(view, R.id.confirm_select, "field 'confirmSelectBtn'", ShapeButton.class);
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSelect();
      }
    });
    // back has a click binding but no field, so only the listener is kept.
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
   * A second call throws, because target is set to null on the first call. The fields are cleared
   * so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    CardParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.toMapIv = null;
    target.xListView = null;
    target.confirmSelectBtn = null;

    view7f080479.setOnClickListener(null);
    view7f080479 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}

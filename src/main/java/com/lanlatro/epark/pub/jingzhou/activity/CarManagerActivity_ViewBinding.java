/*
 * Binds CarManagerActivity's list view and add-car button, routes button taps to addCar(), and
 * releases both in unbind.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class CarManagerActivity_ViewBinding implements Unbinder {
  private CarManagerActivity target;

  private View view_add_car;

  public CarManagerActivity_ViewBinding(CarManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The add-car button is needed both as a field and as a click source, so it is found once and
    // cast to ShapeButton for the field.
    view = Utils.findRequiredView(source, R.id.add_car, "field 'addCarBtn' and method 'addCar'");
    target.addCarBtn = Utils.castView(view, R.id.add_car, "field 'addCarBtn'", ShapeButton.class);
    view_add_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
  }

  @Override
  public void unbind() {
    CarManagerActivity target = this.target;
    // Calling unbind twice throws. The first call clears the target, both fields and the button
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addCarBtn = null;

    // Detaching the listener drops its captured reference to the activity.
    view_add_car.setOnClickListener(null);
    view_add_car = null;
  }
}

/*
 * Connects MyParkBillFragment's listView and addCarBtn to views in the inflated source. Clicks on
 * the add-car view are sent to addCar. unbind undoes all of this and may run only once.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class MyParkBillFragment_ViewBinding implements Unbinder {
  private MyParkBillFragment target;

  /**
   * This view is kept so that unbind can remove the click listener installed on it.
   */
  private View view2131755718;

  public MyParkBillFragment_ViewBinding(final MyParkBillFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_car, "field 'addCarBtn' and method 'addCar'");
    target.addCarBtn = Utils.castView(view, R.id.add_car, "field 'addCarBtn'", ShapeButton.class);
    view2131755718 = view;
    // DebouncingOnClickListener drops rapid repeated taps before it calls addCar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
  }

  @Override
  public void unbind() {
    MyParkBillFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addCarBtn = null;

    view2131755718.setOnClickListener(null);
    view2131755718 = null;
  }
}

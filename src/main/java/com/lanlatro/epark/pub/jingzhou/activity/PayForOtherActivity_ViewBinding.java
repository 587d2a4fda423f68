/*
 * Wires PayForOtherActivity's two view fields and its search click to views under a root view,
 * using the window's decor view when no root is given. unbind undoes that wiring.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

public class PayForOtherActivity_ViewBinding implements Unbinder {
  private PayForOtherActivity target;

  private View view7f0803c2;

  public PayForOtherActivity_ViewBinding(PayForOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayForOtherActivity_ViewBinding(final PayForOtherActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is absent or the view has another type,
    // and the message names the field.
    target.plateNoView = Utils.findRequiredViewAsType(source, R.id.plate_view, "field 'plateNoView'", PlateNoView.class);
    target.keyboardViewRl = Utils.findRequiredViewAsType(source, R.id.keyboard_view_rl, "field 'keyboardViewRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    // The view is kept so that unbind can detach the listener from the search view.
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    PayForOtherActivity target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNoView = null;
    target.keyboardViewRl = null;

    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
  }
}

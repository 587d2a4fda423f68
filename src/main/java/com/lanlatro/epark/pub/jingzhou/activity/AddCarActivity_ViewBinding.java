/*
 * Wires AddCarActivity's layout views to its fields and its confirm button to confirm(), and
 * undoes both in unbind. The one-argument constructor searches the activity's decor view, so the
 * content layout must already be set when binding happens.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  private View view_confirm;

  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.plateNoView = Utils.findRequiredViewAsType(source, R.id.plate_view, "field 'plateNoView'", PlateNoView.class);
    target.plateColorRg = Utils.findRequiredViewAsType(source, R.id.plate_color, "field 'plateColorRg'", RadioGroup.class);
    target.keyboardViewRl = Utils.findRequiredViewAsType(source, R.id.keyboard_view_rl, "field 'keyboardViewRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view_confirm = view;
    // The debouncing listener drops taps that arrive before the previous tap has been reset, which
    // limits duplicate create requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // A second unbind throws. The first call nulls target and clears the activity's view fields,
    // so the activity holds no stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNoView = null;
    target.plateColorRg = null;
    target.keyboardViewRl = null;

    view_confirm.setOnClickListener(null);
    view_confirm = null;
  }
}

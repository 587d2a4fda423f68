/*
 * Connects CardSelectPlateActivity to its layout through ButterKnife. The constructor looks up the
 * list view and routes clicks on the confirm button to confirmSelect, and unbind undoes both.
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class CardSelectPlateActivity_ViewBinding implements Unbinder {
  private CardSelectPlateActivity target;

  /**
   * Kept so that unbind can detach the click listener set on this view.
   */
  private View view7f080145;

  public CardSelectPlateActivity_ViewBinding(CardSelectPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardSelectPlateActivity_ViewBinding(final CardSelectPlateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain it.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.confirm_select, "method 'confirmSelect'");
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSelect();
      }
    });
  }

  @Override
  public void unbind() {
    CardSelectPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;

    view7f080145.setOnClickListener(null);
    view7f080145 = null;
  }
}

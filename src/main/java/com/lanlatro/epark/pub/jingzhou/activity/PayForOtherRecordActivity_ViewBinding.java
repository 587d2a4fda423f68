/*
 * Connects PayForOtherRecordActivity's xListView field to the view with id xListView, and clears
 * it again on unbind. The one-argument constructor searches the activity's whole decor view, so it
 * can only run after the content view has been set.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class PayForOtherRecordActivity_ViewBinding implements Unbinder {
  private PayForOtherRecordActivity target;

  public PayForOtherRecordActivity_ViewBinding(PayForOtherRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayForOtherRecordActivity_ViewBinding(PayForOtherRecordActivity target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    PayForOtherRecordActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}

/*
 * Binds BuyCouponRecordActivity's list view from the activity's decor view, or from a given root
 * view, and clears it in unbind. The binding may be released once; a second unbind throws
 * IllegalStateException.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class BuyCouponRecordActivity_ViewBinding implements Unbinder {
  private BuyCouponRecordActivity target;

  public BuyCouponRecordActivity_ViewBinding(BuyCouponRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCouponRecordActivity_ViewBinding(BuyCouponRecordActivity target, View source) {
    this.target = target;

    // Throws if listView is missing or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BuyCouponRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}

/*
 * Binds SendCouponActivity's mobile-number EditText and its ListView by id, and nulls both on
 * unbind. No click handlers are attached. The one-argument constructor searches the activity's
 * decor view, so the content view must be set first.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class SendCouponActivity_ViewBinding implements Unbinder {
  private SendCouponActivity target;

  public SendCouponActivity_ViewBinding(SendCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendCouponActivity_ViewBinding(SendCouponActivity target, View source) {
    this.target = target;

    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEt'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SendCouponActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.listView = null;
  }
}

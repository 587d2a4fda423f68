/*
 * Binds MyCouponActivity's annotated fields to views found under a source view, and routes taps on
 * the type and status labels to selectType and selectStatus through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses this once:
 * it nulls the fields, detaches both click listeners, and throws if called a second time.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.noober.background.view.BLTextView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0804ce;

  private View view7f0804ca;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of another class throws, naming the quoted
    // field or method in the message.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.view_button, "field 'bottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'typeText' and method 'selectType'");
    target.typeText = Utils.castView(view, R.id.tv_type, "field 'typeText'", BLTextView.class);
    view7f0804ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'statusText' and method 'selectStatus'");
    target.statusText = Utils.castView(view, R.id.tv_status, "field 'statusText'", BLTextView.class);
    view7f0804ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.couponlistview, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.bottomView = null;
    target.typeText = null;
    target.statusText = null;
    target.xListView = null;

    view7f0804ce.setOnClickListener(null);
    view7f0804ce = null;
    view7f0804ca.setOnClickListener(null);
    view7f0804ca = null;
  }
}

/*
 * Connects LogoffActivity's annotated fields and click methods to the views of its layout, and
 * undoes that on unbind. The constructor looks up each id under the source view and fails if a
 * required view is missing or of the wrong type. It then fills the target's fields and attaches
 * debouncing click listeners that call thinkAgain and stillLogout. The two button views are also
 * kept in their own fields, so unbind can remove those listeners after clearing the target's
 * references.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  private View view2131231831;

  private View view2131231771;

  public LogoffActivity_ViewBinding(LogoffActivity target) {
    // With no source view given, the activity's window decor view is searched. The content view
    // must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
    target.noOrderIv = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'noOrderIv'", ImageView.class);
    target.noDebtIv = Utils.findRequiredViewAsType(source, R.id.no_debt, "field 'noDebtIv'", ImageView.class);
    target.noBalanceIv = Utils.findRequiredViewAsType(source, R.id.no_balance, "field 'noBalanceIv'", ImageView.class);
    // The view is first fetched untyped so that the same reference can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.think_again, "field 'thinkAgainBtn' and method 'thinkAgain'");
    target.thinkAgainBtn = Utils.castView(view, R.id.think_again, "field 'thinkAgainBtn'", ShapeButton.class);
    view2131231831 = view;
    // The debouncing listener drops rapid repeat taps, so thinkAgain is not called twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thinkAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.still_logout, "field 'stillLogoutBtn' and method 'stillLogout'");
    target.stillLogoutBtn = Utils.castView(view, R.id.still_logout, "field 'stillLogoutBtn'", ShapeButton.class);
    view2131231771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stillLogout();
      }
    });
  }

  @Override
  public void unbind() {
    LogoffActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.noOrderIv = null;
    target.noDebtIv = null;
    target.noBalanceIv = null;
    target.thinkAgainBtn = null;
    target.stillLogoutBtn = null;

    // The stored button references allow the listeners to be detached even though the activity's
    // fields were nulled above.
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131231771.setOnClickListener(null);
    view2131231771 = null;
  }
}

/*
 * Binds MainActivity's container, tab group and keyboard panel by id, and routes clicks on the
 * recharge and mall views to torecharge and ToTopUp. The clicked views are kept in fields so
 * unbind can remove their listeners.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0802a7;

  private View view7f0802a4;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails at bind time.
    target.mainFl = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mainFl'", FrameLayout.class);
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
    target.keyboardViewRl = Utils.findRequiredViewAsType(source, R.id.keyboard_view_rl, "field 'keyboardViewRl'", RelativeLayout.class);
    view7f0802a7 = Utils.findRequiredView(source, R.id.main_recharge, "method 'torecharge'");
    // The debouncing listener drops a click that follows another before the post-click reset, so a
    // double tap does not fire twice.
    view7f0802a7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.torecharge();
      }
    });
    view7f0802a4 = Utils.findRequiredView(source, R.id.main_mall, "method 'ToTopUp'");
    view7f0802a4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToTopUp();
      }
    });
  }

  /**
   * A second call throws. Clearing the fields and listeners drops the references back to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFl = null;
    target.mainRg = null;
    target.keyboardViewRl = null;

    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f0802a4.setOnClickListener(null);
    view7f0802a4 = null;
  }
}

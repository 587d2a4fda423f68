/*
 * Connects LogoffResultActivity's annotated fields and its single click method to the views of its
 * layout, and undoes that on unbind. The constructor looks up each id under the source view and
 * fails if a required view is missing or of the wrong type. Both the confirm and back buttons get
 * debouncing listeners that call the same confirm method. Those two views are kept in fields so
 * unbind can detach their listeners.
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

public class LogoffResultActivity_ViewBinding implements Unbinder {
  private LogoffResultActivity target;

  private View view2131231039;

  private View view2131230869;

  public LogoffResultActivity_ViewBinding(LogoffResultActivity target) {
    // With no source view given, the window decor view is searched, so the layout must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LogoffResultActivity_ViewBinding(final LogoffResultActivity target, View source) {
    this.target = target;

    View view;
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = Utils.castView(view, R.id.confirm, "field 'confirmBtn'", ShapeButton.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The back button is bound to the same confirm method as the confirm button, so either one
    // finishes the screen.
    view = Utils.findRequiredView(source, R.id.back, "field 'backBtn' and method 'confirm'");
    target.backBtn = Utils.castView(view, R.id.back, "field 'backBtn'", ShapeButton.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    LogoffResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultIv = null;
    target.titleTv = null;
    target.tipTv = null;
    target.confirmBtn = null;
    target.backBtn = null;

    // Detaching through the kept references works even though the activity's own button fields
    // were just set to null.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
  }
}

/*
 * Connects LogoutApplyActivity's annotated fields and click methods to the views of its layout,
 * and undoes that on unbind. The constructor looks up each required id under the source view and
 * fails if a view is missing or of the wrong type. It fills seven fields and attaches debouncing
 * listeners for getCode, tuxing_img_layout and apply. The three clicked views are kept in their
 * own fields so unbind can remove exactly those listeners after clearing the activity's
 * references.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class LogoutApplyActivity_ViewBinding implements Unbinder {
  private LogoutApplyActivity target;

  private View view2131231207;

  private View view2131231902;

  private View view2131230852;

  public LogoutApplyActivity_ViewBinding(LogoutApplyActivity target) {
    // Without a source view, the window decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutApplyActivity_ViewBinding(final LogoutApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code, "field 'getCodeBtn'", ShapeButton.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // getCode receives the clicked view, passed on here as p0.
        target.getCode(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'codeEt'", EditText.class);
    target.logoutReasonEt = Utils.findRequiredViewAsType(source, R.id.logout_reason, "field 'logoutReasonEt'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
    target.tuxing_code = Utils.findRequiredViewAsType(source, R.id.tuxing_code, "field 'tuxing_code'", EditText.class);
    target.tuxing_img = Utils.findRequiredViewAsType(source, R.id.tuxing_img, "field 'tuxing_img'", ImageView.class);
    // This layout view has no matching field, only a click method, so it is held only so its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tuxing_img_layout, "method 'tuxing_img_layout'");
    view2131231902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuxing_img_layout();
      }
    });
    // The apply view is likewise bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.apply, "method 'apply'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    LogoutApplyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileTv = null;
    target.getCodeBtn = null;
    target.codeEt = null;
    target.logoutReasonEt = null;
    target.numTv = null;
    target.tuxing_code = null;
    target.tuxing_img = null;

    // Each listener is removed through its kept reference, because only getCodeBtn among these
    // three is a field on the activity.
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231902.setOnClickListener(null);
    view2131231902 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
  }
}

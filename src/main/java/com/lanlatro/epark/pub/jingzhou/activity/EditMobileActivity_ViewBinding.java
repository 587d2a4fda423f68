/*
 * Binds an EditMobileActivity to its layout. Six activity fields are filled from the source view:
 * the mobile and code inputs, the get-code button, the captcha image and input, and the tip text.
 * Three views get debounced click listeners that call getCode, tuxing_img_layout and next. The
 * get-code and tuxing_img views are both a field and a click target, so each is found once and
 * then cast to its field type. unbind() throws if it was already called; otherwise it nulls every
 * field and removes each listener, so the activity no longer holds its views.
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

public class EditMobileActivity_ViewBinding implements Unbinder {
  private EditMobileActivity target;

  /**
   * These three fields hold the clickable views only so unbind() can detach their listeners.
   */
  private View view_get_code;

  private View view_tuxing_img;

  private View view_next;

  public EditMobileActivity_ViewBinding(EditMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMobileActivity_ViewBinding(final EditMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEt'", EditText.class);
    target.validateCodeEt = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'validateCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCodeBtn' and method 'getCode'");
    // castView throws if the view under get_code is not a ShapeButton, so a layout that changes
    // the widget type fails at bind time.
    target.getCodeBtn = Utils.castView(view, R.id.get_code, "field 'getCodeBtn'", ShapeButton.class);
    view_get_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // getCode and next receive the clicked view, while tuxing_img_layout takes no argument.
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuxing_img, "field 'tuxing_img' and method 'tuxing_img_layout'");
    target.tuxing_img = Utils.castView(view, R.id.tuxing_img, "field 'tuxing_img'", ImageView.class);
    view_tuxing_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuxing_img_layout();
      }
    });
    target.tuxing_code = Utils.findRequiredViewAsType(source, R.id.tuxing_code, "field 'tuxing_code'", EditText.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first while the activity's fields stay
    // reachable for nulling.
    EditMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.validateCodeEt = null;
    target.getCodeBtn = null;
    target.tuxing_img = null;
    target.tuxing_code = null;
    target.tipTv = null;

    view_get_code.setOnClickListener(null);
    view_get_code = null;
    view_tuxing_img.setOnClickListener(null);
    view_tuxing_img = null;
    view_next.setOnClickListener(null);
    view_next = null;
  }
}

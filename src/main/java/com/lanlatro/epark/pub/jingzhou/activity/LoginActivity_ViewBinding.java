/*
 * Binds a LoginActivity to its layout. The mobile input, the code input and the get-code
 * ShapeButton become activity fields. Debounced clicks on the get-code and login views call
 * getCode() and login(). unbind() runs once, clearing the fields and both listeners; a second call
 * throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Both view fields exist only so unbind() can remove their click listeners.
   */
  private View view7f0802b1;

  private View view7f0802b2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEt'", EditText.class);
    target.validateCodeEt = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'validateCodeEt'", EditText.class);
    // The get_code view is both a field and a click target, so it is found once and then cast to
    // ShapeButton.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code, "field 'getCodeBtn'", ShapeButton.class);
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view7f0802b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.validateCodeEt = null;
    target.getCodeBtn = null;

    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
  }
}

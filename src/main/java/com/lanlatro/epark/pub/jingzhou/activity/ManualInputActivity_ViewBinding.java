/*
 * Binds ManualInputActivity's code field and sends clicks on the confirm view to confirm(). unbind
 * clears both so the activity is no longer referenced.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class ManualInputActivity_ViewBinding implements Unbinder {
  private ManualInputActivity target;

  private View view7f08013f;

  @UiThread
  public ManualInputActivity_ViewBinding(ManualInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualInputActivity_ViewBinding(final ManualInputActivity target, View source) {
    this.target = target;

    // Throws at bind time if the code view is missing or is not an EditText.
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", EditText.class);
    view7f08013f = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    // Debounced, so a fast double tap on confirm sends one request instead of two.
    view7f08013f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManualInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEt = null;

    view7f08013f.setOnClickListener(null);
    view7f08013f = null;
  }
}

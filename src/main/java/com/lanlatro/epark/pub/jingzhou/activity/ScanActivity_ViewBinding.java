/*
 * Attaches ScanActivity's camera preview, scan overlay and manual-input text to views by id, and
 * sends clicks on three views to manualInput, back and flashlight. Each clickable view has its own
 * field so unbind can detach its listener. Unbind also nulls the activity's three view fields and
 * throws if it is called twice.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.lanlatro.epark.pub.jingzhou.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view_manual_input;

  private View view_back;

  private View view_flashlight;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.cp = Utils.findRequiredViewAsType(source, R.id.cp, "field 'cp'", CameraPreview.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScanView.class);
    // The manual-input view is found once and then cast, because it is both the manualInputTv
    // field and a click source. A view at that id that is not a TextView fails in castView.
    view = Utils.findRequiredView(source, R.id.manual_input, "field 'manualInputTv' and method 'manualInput'");
    target.manualInputTv = Utils.castView(view, R.id.manual_input, "field 'manualInputTv'", TextView.class);
    view_manual_input = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manualInput();
      }
    });
    // The back and flashlight views have no field in the activity; the binding's own fields are
    // the only references kept to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.flashlight, "method 'flashlight'");
    view_flashlight = view;
    // Debouncing drops a tap that arrives while an earlier click is still being handled, so rapid
    // taps are not delivered back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashlight();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cp = null;
    target.sv = null;
    target.manualInputTv = null;

    // Listeners are cleared in the same order the views were bound; each field is non-null here
    // because the constructor always sets all three.
    view_manual_input.setOnClickListener(null);
    view_manual_input = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_flashlight.setOnClickListener(null);
    view_flashlight = null;
  }
}

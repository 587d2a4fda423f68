/*
 * Connects FeedbackEditActivity's fields to its layout views by id, failing with a message that
 * names the field if a required view is absent. It also routes taps on the commit button to
 * commit() through a debouncing listener. unbind clears every field and detaches that listener,
 * and calling it a second time throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;

public class FeedbackEditActivity_ViewBinding implements Unbinder {
  private FeedbackEditActivity target;

  /**
   * Kept so unbind can remove the commit button's click listener.
   */
  private View view2131231033;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public FeedbackEditActivity_ViewBinding(FeedbackEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackEditActivity_ViewBinding(final FeedbackEditActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.infosEt = Utils.findRequiredViewAsType(source, R.id.infos, "field 'infosEt'", EditText.class);
    target.carPlateEt = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlateEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEt'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEt'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    // Looked up once and then cast, because the same view serves as both the commitBtn field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commitBtn' and method 'commit'");
    target.commitBtn = Utils.castView(view, R.id.commit, "field 'commitBtn'", Button.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.keyboardViewRl = Utils.findRequiredViewAsType(source, R.id.keyboard_view_rl, "field 'keyboardViewRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.infosEt = null;
    target.carPlateEt = null;
    target.contentEt = null;
    target.numTv = null;
    target.nameEt = null;
    target.mobileEt = null;
    target.gridView = null;
    target.commitBtn = null;
    target.keyboardViewRl = null;

    view2131231033.setOnClickListener(null);
    view2131231033 = null;
  }
}

/*
 * Wires CarAuthActivity to its layout. The constructor finds each required view under the given
 * root, casts it into the activity's fields, and attaches click listeners that call
 * carLicenseOrigin, carLicenseCopy, carImg and confirm. unbind undoes this by nulling the fields
 * and removing the listeners, and it can run only once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.CustomPwdWidget;

public class CarAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CarAuthActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View view2131230957;

  private View view2131230956;

  private View view2131230953;

  private View view2131231039;

  public CarAuthActivity_ViewBinding(CarAuthActivity target) {
    // When no root is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarAuthActivity_ViewBinding(final CarAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.plateColorTv = Utils.findRequiredViewAsType(source, R.id.plate_color, "field 'plateColorTv'", TextView.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineTv'", TextView.class);
    target.customEdit = Utils.findRequiredViewAsType(source, R.id.customEdit, "field 'customEdit'", CustomPwdWidget.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.car_license_origin, "field 'carLicenseOriginIv' and method 'carLicenseOrigin'");
    target.carLicenseOriginIv = Utils.castView(view, R.id.car_license_origin, "field 'carLicenseOriginIv'", ImageView.class);
    view2131230957 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // pickers or send confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carLicenseOrigin();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_license_copy, "field 'carLicenseCopyIv' and method 'carLicenseCopy'");
    target.carLicenseCopyIv = Utils.castView(view, R.id.car_license_copy, "field 'carLicenseCopyIv'", ImageView.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carLicenseCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_img, "field 'carImgIv' and method 'carImg'");
    target.carImgIv = Utils.castView(view, R.id.car_img, "field 'carImgIv'", ImageView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = Utils.castView(view, R.id.confirm, "field 'confirmBtn'", Button.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    CarAuthActivity target = this.target;
    // A second call fails at once instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateColorTv = null;
    target.lineTv = null;
    target.customEdit = null;
    target.nameEt = null;
    target.carLicenseOriginIv = null;
    target.carLicenseCopyIv = null;
    target.carImgIv = null;
    target.confirmBtn = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // them.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
  }
}

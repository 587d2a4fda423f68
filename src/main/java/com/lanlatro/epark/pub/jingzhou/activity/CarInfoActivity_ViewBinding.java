/*
 * Connects CarInfoActivity's status, plate, name, remark and image views to its fields and routes
 * five clickable views to activity methods. Each clicked view is kept in a field so that unbind
 * can detach its listener. Three image views share showImg, which receives the tapped view and can
 * therefore tell them apart. unbind clears every field and listener once and throws if it is
 * called again.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.TimelineLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * These five fields keep the clickable views only until unbind, which uses them to remove the
   * listeners that capture the activity.
   */
  private View view_to_auth;

  private View view_unbind;

  private View view_origin_img;

  private View view_copy_img;

  private View view_car_img;

  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    // Some views are both fields and click targets. findRequiredView locates each one once,
    // castView checks its type for the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.to_auth, "field 'toAuthTv' and method 'toAuth'");
    target.toAuthTv = Utils.castView(view, R.id.to_auth, "field 'toAuthTv'", TextView.class);
    view_to_auth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAuth();
      }
    });
    target.timelineLayout = Utils.findRequiredViewAsType(source, R.id.timeline_layout, "field 'timelineLayout'", TimelineLayout.class);
    target.carPlateTv = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlateTv'", TextView.class);
    target.carPlateColorTv = Utils.findRequiredViewAsType(source, R.id.car_plate_color, "field 'carPlateColorTv'", TextView.class);
    target.authInfoLl = Utils.findRequiredViewAsType(source, R.id.auth_info, "field 'authInfoLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.origin_img, "field 'originImgIv' and method 'showImg'");
    target.originImgIv = Utils.castView(view, R.id.origin_img, "field 'originImgIv'", ImageView.class);
    view_origin_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through, so the single showImg handler can tell the
        // origin, copy and car images apart.
        target.showImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_img, "field 'copyImgIv' and method 'showImg'");
    target.copyImgIv = Utils.castView(view, R.id.copy_img, "field 'copyImgIv'", ImageView.class);
    view_copy_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_img, "field 'carImgIv' and method 'showImg'");
    target.carImgIv = Utils.castView(view, R.id.car_img, "field 'carImgIv'", ImageView.class);
    view_car_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImg(p0);
      }
    });
    target.authRemarkLl = Utils.findRequiredViewAsType(source, R.id.auth_remark_ll, "field 'authRemarkLl'", LinearLayout.class);
    target.authRemarkTv = Utils.findRequiredViewAsType(source, R.id.auth_remark, "field 'authRemarkTv'", TextView.class);
    // The unbind button calls the activity's own unbind(). That is a different method from this
    // class's unbind(), which only releases the bindings.
    view = Utils.findRequiredView(source, R.id.unbind, "method 'unbind'");
    view_unbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbind();
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // Guards against a second call: target is nulled right after this check, so any repeat call
    // reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.toAuthTv = null;
    target.timelineLayout = null;
    target.carPlateTv = null;
    target.carPlateColorTv = null;
    target.authInfoLl = null;
    target.nameTv = null;
    target.originImgIv = null;
    target.copyImgIv = null;
    target.carImgIv = null;
    target.authRemarkLl = null;
    target.authRemarkTv = null;

    // Removing the listeners drops the anonymous listeners that hold the final target reference,
    // so the views no longer keep the activity reachable.
    view_to_auth.setOnClickListener(null);
    view_to_auth = null;
    view_unbind.setOnClickListener(null);
    view_unbind = null;
    view_origin_img.setOnClickListener(null);
    view_origin_img = null;
    view_copy_img.setOnClickListener(null);
    view_copy_img = null;
    view_car_img.setOnClickListener(null);
    view_car_img = null;
  }
}

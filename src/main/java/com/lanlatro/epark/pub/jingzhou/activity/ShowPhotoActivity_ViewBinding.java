/*
 * Binds ShowPhotoActivity's photo view and sends its clicks to close. Unbind nulls photoIv,
 * detaches the listener and throws if it is called a second time.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class ShowPhotoActivity_ViewBinding implements Unbinder {
  private ShowPhotoActivity target;

  private View view_photo;

  public ShowPhotoActivity_ViewBinding(ShowPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowPhotoActivity_ViewBinding(final ShowPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it is both the photoIv field and the click
    // source. A view at that id that is not an ImageView fails in castView with the field
    // description.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photoIv' and method 'close'");
    target.photoIv = Utils.castView(view, R.id.photo, "field 'photoIv'", ImageView.class);
    view_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ShowPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view_photo.setOnClickListener(null);
    view_photo = null;
  }
}

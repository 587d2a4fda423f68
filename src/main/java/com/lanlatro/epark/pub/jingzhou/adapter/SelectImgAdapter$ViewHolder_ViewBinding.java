/*
 * Fills SelectImgAdapter.ViewHolder's imgIv and delIv from the R.id.select_img and R.id.select_del
 * views under a source view. unbind nulls both fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class SelectImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectImgAdapter.ViewHolder target;

  public SelectImgAdapter$ViewHolder_ViewBinding(SelectImgAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes findRequiredViewAsType throw an exception that
    // names the field.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'imgIv'", ImageView.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.select_del, "field 'delIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectImgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.delIv = null;
  }
}

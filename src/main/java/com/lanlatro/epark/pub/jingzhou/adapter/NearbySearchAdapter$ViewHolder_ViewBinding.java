/*
 * Fills NearbySearchAdapter.ViewHolder's nameTv and addressTv from the R.id.name and R.id.address
 * views under a source view, binding as soon as it is constructed. unbind clears both fields and
 * the stored target, so calling it a second time throws IllegalStateException.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class NearbySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbySearchAdapter.ViewHolder target;

  public NearbySearchAdapter$ViewHolder_ViewBinding(NearbySearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the view is missing or
    // has another type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbySearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.addressTv = null;
  }
}

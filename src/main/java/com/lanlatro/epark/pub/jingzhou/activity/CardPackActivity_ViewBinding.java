/*
 * Binds the xListView field of CardPackActivity to its layout view and clears it on unbind.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class CardPackActivity_ViewBinding implements Unbinder {
  private CardPackActivity target;

  public CardPackActivity_ViewBinding(CardPackActivity target) {
    // With no view given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CardPackActivity_ViewBinding(CardPackActivity target, View source) {
    this.target = target;

    // Throws if no XListView with this id exists in the layout.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    CardPackActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}

/*
 * Binds CardExpiredFragment's xListView field to the view with id xListView under the root, and
 * clears it on unbind. findRequiredViewAsType throws if that view is missing or of the wrong type.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class CardExpiredFragment_ViewBinding implements Unbinder {
  private CardExpiredFragment target;

  public CardExpiredFragment_ViewBinding(CardExpiredFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    CardExpiredFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}

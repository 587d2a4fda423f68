/*
 * Wires MyCardActivity's indicator and pager fields to their layout views and routes card_deal
 * clicks to toDeal, defaulting the source to the window's decor view. Clicks pass through
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View cardDealView;

  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_deal, "method 'toDeal'");
    cardDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeal();
      }
    });
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // The target is nulled before the fields and the click listener are cleared, so a second
    // unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    cardDealView.setOnClickListener(null);
    cardDealView = null;
  }
}

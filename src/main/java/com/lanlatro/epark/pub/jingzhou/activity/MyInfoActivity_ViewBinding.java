/*
 * Binds MyInfoActivity's avatar image and nickname text to views under the source view, and sends
 * debounced taps on the nickname and the avatar row to the activity's nickname and avatar methods.
 * unbind clears the fields and both listeners and throws if the bindings were already cleared.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View view7f0802f4;

  private View view7f080094;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarIv'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nicknameStv' and method 'nickname'");
    target.nicknameStv = Utils.castView(view, R.id.nickname, "field 'nicknameStv'", SuperTextView.class);
    view7f0802f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname(p0);
      }
    });
    // The avatar row is bound only for clicks, with no field, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.avatar_rl, "method 'avatar'");
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nicknameStv = null;

    view7f0802f4.setOnClickListener(null);
    view7f0802f4 = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
  }
}

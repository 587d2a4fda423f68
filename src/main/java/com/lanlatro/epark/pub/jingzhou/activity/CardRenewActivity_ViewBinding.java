/*
 * Connects a CardRenewActivity to its layout. It assigns seven views found under a source view to
 * the activity's fields and sends taps on num, to_buy, minus and add to its inputNum, toBuy, minus
 * and add methods. Tapped views are kept here so unbind can detach their listeners after it nulls
 * the fields. unbind works once; a second call throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;

public class CardRenewActivity_ViewBinding implements Unbinder {
  private CardRenewActivity target;

  /**
   * Only tappable views are kept, so unbind can clear their listeners; to_buy, minus and add have
   * no field in the activity.
   */
  private View numTvView;

  private View toBuyView;

  private View minusView;

  private View addView;

  public CardRenewActivity_ViewBinding(CardRenewActivity target) {
    // Searches from the window's decor view, so each bound id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CardRenewActivity_ViewBinding(final CardRenewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong class, naming the
    // field in the message.
    target.parkStv = Utils.findRequiredViewAsType(source, R.id.park, "field 'parkStv'", SuperTextView.class);
    target.packStv = Utils.findRequiredViewAsType(source, R.id.pack, "field 'packStv'", SuperTextView.class);
    target.spaceSnStv = Utils.findRequiredViewAsType(source, R.id.park_space_sn, "field 'spaceSnStv'", SuperTextView.class);
    target.carPlateStv = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlateStv'", SuperTextView.class);
    // num is both a field and a tap target, so it is looked up once, cast into numTv, kept, and
    // given a debounced listener.
    view = Utils.findRequiredView(source, R.id.num, "field 'numTv' and method 'inputNum'");
    target.numTv = Utils.castView(view, R.id.num, "field 'numTv'", TextView.class);
    numTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum();
      }
    });
    target.validDateStv = Utils.findRequiredViewAsType(source, R.id.valid_date, "field 'validDateStv'", SuperTextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_buy, "method 'toBuy'");
    toBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'minus'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    CardRenewActivity target = this.target;
    // The null target marks a finished unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkStv = null;
    target.packStv = null;
    target.spaceSnStv = null;
    target.carPlateStv = null;
    target.numTv = null;
    target.validDateStv = null;
    target.amountTv = null;

    // Listeners are removed because each one holds the activity and would keep it reachable from
    // the views.
    numTvView.setOnClickListener(null);
    numTvView = null;
    toBuyView.setOnClickListener(null);
    toBuyView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}

/*
 * Binds the views of a card purchase screen into fields of a CardReDealActivity and routes taps on
 * eight of them to its handler methods. The constructor looks each id up under a source view and
 * assigns the result to the activity. For tappable views it keeps its own reference, so unbind can
 * later strip their listeners. unbind reverses all of this once: it nulls every field on the
 * activity, detaches each listener and drops the activity, and a second call throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CardReDealActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null to detect a repeated call.
   */
  private CardReDealActivity target;

  /**
   * Tappable views are held here as well as in the activity's fields, because to_buy, minus and
   * add have no field in the activity and unbind must still reach every listener it set.
   */
  private View parkStvView;

  private View cardPackStvView;

  private View parkSpaceStvView;

  private View carPlateStvView;

  private View numTvView;

  private View toBuyView;

  private View minusView;

  private View addView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's content.
   */
  public CardReDealActivity_ViewBinding(CardReDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardReDealActivity_ViewBinding(final CardReDealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.selectParkLl = Utils.findRequiredViewAsType(source, R.id.select_park_ll, "field 'selectParkLl'", LinearLayout.class);
    target.selectParkTv = Utils.findRequiredViewAsType(source, R.id.select_park, "field 'selectParkTv'", TextView.class);
    target.selectCardPackTv = Utils.findRequiredViewAsType(source, R.id.select_card_pack, "field 'selectCardPackTv'", TextView.class);
    target.inputInfoTv = Utils.findRequiredViewAsType(source, R.id.input_info, "field 'inputInfoTv'", TextView.class);
    // A view that is both a field and a tap target is looked up once, cast into the field, kept
    // for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.select_park_lot, "field 'parkStv' and method 'selectParkLot'");
    target.parkStv = Utils.castView(view, R.id.select_park_lot, "field 'parkStv'", SuperTextView.class);
    parkStvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectParkLot();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_pack, "field 'cardPackStv' and method 'cardPack'");
    target.cardPackStv = Utils.castView(view, R.id.card_pack, "field 'cardPackStv'", SuperTextView.class);
    cardPackStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardPack();
      }
    });
    view = Utils.findRequiredView(source, R.id.park_space, "field 'parkSpaceStv' and method 'parkSpace'");
    target.parkSpaceStv = Utils.castView(view, R.id.park_space, "field 'parkSpaceStv'", SuperTextView.class);
    parkSpaceStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkSpace();
      }
    });
    target.validDateStv = Utils.findRequiredViewAsType(source, R.id.valid_date, "field 'validDateStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.car_plate, "field 'carPlateStv' and method 'carPlate'");
    target.carPlateStv = Utils.castView(view, R.id.car_plate, "field 'carPlateStv'", SuperTextView.class);
    carPlateStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carPlate();
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.num, "field 'numTv' and method 'inputNum'");
    target.numTv = Utils.castView(view, R.id.num, "field 'numTv'", TextView.class);
    numTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum();
      }
    });
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    // to_buy, minus and add get only a listener, since the activity declares no field for them.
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
    CardReDealActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its hold on the old view tree.
    target.magicIndicator = null;
    target.selectParkLl = null;
    target.selectParkTv = null;
    target.selectCardPackTv = null;
    target.inputInfoTv = null;
    target.parkStv = null;
    target.cardPackStv = null;
    target.parkSpaceStv = null;
    target.validDateStv = null;
    target.carPlateStv = null;
    target.nameEt = null;
    target.mobileEt = null;
    target.numTv = null;
    target.amountTv = null;

    // Each listener is an inner class that holds the activity, so it is removed before the
    // reference is dropped; otherwise the views would keep the activity reachable.
    parkStvView.setOnClickListener(null);
    parkStvView = null;
    cardPackStvView.setOnClickListener(null);
    cardPackStvView = null;
    parkSpaceStvView.setOnClickListener(null);
    parkSpaceStvView = null;
    carPlateStvView.setOnClickListener(null);
    carPlateStvView = null;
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

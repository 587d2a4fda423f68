/*
 * Binds NearbychongdianFragment to its layout: a map view, a list view, radio groups, several
 * radio buttons, search and back controls, and a few layouts. Most clickable views get a
 * debouncing listener that calls a fragment method, and three handlers, showRoad, showChargingPile
 * and showParkingIot, are each reached from two different buttons. Views bound only for a click,
 * parktypeLayout and location, get no fragment field. unbind may run once; it nulls all nineteen
 * fields the constructor set and removes all fourteen listeners it attached.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanlatro.epark.pub.jingzhou.widget.HuadongListview;
import com.lanlatro.epark.pub.jingzhou.R;

public class NearbychongdianFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; nulled by unbind, and a null value makes a later unbind throw.
   */
  private NearbychongdianFragment target;

  /**
   * One field per view that gets a click listener, held only so unbind can detach it; their
   * declaration order differs from binding order, which has no effect.
   */
  private View view_zongheRadioButton;

  private View view_zuijinRadioButton;

  private View view_yuweiRadioButton;

  private View view_park_info;

  private View view_search;

  private View view_back;

  private View view_parktypeLayout;

  private View view_tingcheRadioButton;

  private View view_parking_lot;

  private View view_lubianRadioButton;

  private View view_road;

  private View view_chongdianRadioButton;

  private View view_charging_pile;

  private View view_location;

  /**
   * Bindings run in a fixed sequence; if any required lookup or cast throws, the fields and
   * listeners set before it stay in place and no binding object is returned.
   */
  public NearbychongdianFragment_ViewBinding(final NearbychongdianFragment target, View source) {
    this.target = target;

    View view;
    // lubianRadioButton and the road button further down both call showRoad, so either tap
    // triggers the same handler and any change to it affects both.
    view = Utils.findRequiredView(source, R.id.lubianRadioButton, "field 'lubianRadioButton' and method 'showRoad'");
    target.lubianRadioButton = Utils.castView(view, R.id.lubianRadioButton, "field 'lubianRadioButton'", RadioButton.class);
    view_lubianRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRoad();
      }
    });
    // chongdianRadioButton and the charging_pile button below share showChargingPile.
    view = Utils.findRequiredView(source, R.id.chongdianRadioButton, "field 'chongdianRadioButton' and method 'showChargingPile'");
    target.chongdianRadioButton = Utils.castView(view, R.id.chongdianRadioButton, "field 'chongdianRadioButton'", RadioButton.class);
    view_chongdianRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChargingPile();
      }
    });
    // tingcheRadioButton and the parking_lot button below share showParkingIot.
    view = Utils.findRequiredView(source, R.id.tingcheRadioButton, "field 'tingcheRadioButton' and method 'showParkingIot'");
    target.tingcheRadioButton = Utils.castView(view, R.id.tingcheRadioButton, "field 'tingcheRadioButton'", RadioButton.class);
    view_tingcheRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showParkingIot();
      }
    });
    // The three sort buttons call methods with the same names as their fields; Java keeps field
    // and method names apart, so target.zongheRadioButton() is the handler and
    // target.zongheRadioButton is the view.
    view = Utils.findRequiredView(source, R.id.zongheRadioButton, "field 'zongheRadioButton' and method 'zongheRadioButton'");
    target.zongheRadioButton = Utils.castView(view, R.id.zongheRadioButton, "field 'zongheRadioButton'", RadioButton.class);
    view_zongheRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zongheRadioButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.zuijinRadioButton, "field 'zuijinRadioButton' and method 'zuijinRadioButton'");
    target.zuijinRadioButton = Utils.castView(view, R.id.zuijinRadioButton, "field 'zuijinRadioButton'", RadioButton.class);
    view_zuijinRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuijinRadioButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.yuweiRadioButton, "field 'yuweiRadioButton' and method 'yuweiRadioButton'");
    target.yuweiRadioButton = Utils.castView(view, R.id.yuweiRadioButton, "field 'yuweiRadioButton'", RadioButton.class);
    view_yuweiRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuweiRadioButton();
      }
    });
    // The list and map take no clicks, so the one-step typed lookup is used instead of
    // find-then-cast.
    target.parklistView = Utils.findRequiredViewAsType(source, R.id.parklistView, "field 'parklistView'", HuadongListview.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The back icon is stored as an ImageView and its tap calls backHome.
    view = Utils.findRequiredView(source, R.id.back, "field 'backIv' and method 'backHome'");
    target.backIv = Utils.castView(view, R.id.back, "field 'backIv'", ImageView.class);
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
    // The search text view is stored and its tap calls search.
    view = Utils.findRequiredView(source, R.id.search, "field 'searchTv' and method 'search'");
    target.searchTv = Utils.castView(view, R.id.search, "field 'searchTv'", TextView.class);
    view_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // These two use the untyped lookup, so unlike the cast lookups no type check runs on them.
    target.parktypeRadioGroup = Utils.findRequiredView(source, R.id.parktypeRadioGroup, "field 'parktypeRadioGroup'");
    target.noParkView = Utils.findRequiredView(source, R.id.no_park, "field 'noParkView'");
    // This and the next two radio buttons are the second set of triggers for showRoad,
    // showParkingIot and showChargingPile.
    view = Utils.findRequiredView(source, R.id.road, "field 'road' and method 'showRoad'");
    target.road = Utils.castView(view, R.id.road, "field 'road'", RadioButton.class);
    view_road = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_lot, "field 'parking_lot' and method 'showParkingIot'");
    target.parking_lot = Utils.castView(view, R.id.parking_lot, "field 'parking_lot'", RadioButton.class);
    view_parking_lot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showParkingIot();
      }
    });
    view = Utils.findRequiredView(source, R.id.charging_pile, "field 'charging_pile' and method 'showChargingPile'");
    target.charging_pile = Utils.castView(view, R.id.charging_pile, "field 'charging_pile'", RadioButton.class);
    view_charging_pile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChargingPile();
      }
    });
    // Both radio groups are kept as fields only; any selection handling for them lives outside
    // this binding.
    target.paixun_type = Utils.findRequiredViewAsType(source, R.id.paixun_type, "field 'paixun_type'", RadioGroup.class);
    target.zhan_type_Layout = Utils.findRequiredViewAsType(source, R.id.zhan_type_Layout, "field 'zhan_type_Layout'", RadioGroup.class);
    // park_info is both a stored LinearLayout and a click target that calls showList_tv.
    view = Utils.findRequiredView(source, R.id.park_info, "field 'park_info' and method 'showList_tv'");
    target.park_info = Utils.castView(view, R.id.park_info, "field 'park_info'", LinearLayout.class);
    view_park_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList_tv();
      }
    });
    target.park_info_layout = Utils.findRequiredViewAsType(source, R.id.park_info_layout, "field 'park_info_layout'", LinearLayout.class);
    // parktypeLayout is bound only for its tap, which calls showAll.
    view = Utils.findRequiredView(source, R.id.parktypeLayout, "method 'showAll'");
    view_parktypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    // The location control has no field; its tap calls zoomMyPosition.
    view = Utils.findRequiredView(source, R.id.location, "method 'zoomMyPosition'");
    view_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomMyPosition();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    NearbychongdianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout it no longer uses.
    target.lubianRadioButton = null;
    target.chongdianRadioButton = null;
    target.tingcheRadioButton = null;
    target.zongheRadioButton = null;
    target.zuijinRadioButton = null;
    target.yuweiRadioButton = null;
    target.parklistView = null;
    target.mapView = null;
    target.backIv = null;
    target.searchTv = null;
    target.parktypeRadioGroup = null;
    target.noParkView = null;
    target.road = null;
    target.parking_lot = null;
    target.charging_pile = null;
    target.paixun_type = null;
    target.zhan_type_Layout = null;
    target.park_info = null;
    target.park_info_layout = null;

    // Each listener set in the constructor has a matching removal here, so adding a click binding
    // needs both a new field and a new line in this block.
    view_zongheRadioButton.setOnClickListener(null);
    view_zongheRadioButton = null;
    view_zuijinRadioButton.setOnClickListener(null);
    view_zuijinRadioButton = null;
    view_yuweiRadioButton.setOnClickListener(null);
    view_yuweiRadioButton = null;
    view_park_info.setOnClickListener(null);
    view_park_info = null;
    view_search.setOnClickListener(null);
    view_search = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_parktypeLayout.setOnClickListener(null);
    view_parktypeLayout = null;
    view_tingcheRadioButton.setOnClickListener(null);
    view_tingcheRadioButton = null;
    view_parking_lot.setOnClickListener(null);
    view_parking_lot = null;
    view_lubianRadioButton.setOnClickListener(null);
    view_lubianRadioButton = null;
    view_road.setOnClickListener(null);
    view_road = null;
    view_chongdianRadioButton.setOnClickListener(null);
    view_chongdianRadioButton = null;
    view_charging_pile.setOnClickListener(null);
    view_charging_pile = null;
    view_location.setOnClickListener(null);
    view_location = null;
  }
}

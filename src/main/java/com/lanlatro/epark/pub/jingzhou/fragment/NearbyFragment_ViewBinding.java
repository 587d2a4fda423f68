/*
 * Connects NearbyFragment's map, two radio groups, info panels, list and buttons to views in the
 * inflated source. Clicks on fourteen views are routed to the fragment's handler methods. Each
 * clicked view is also stored in a field of this class, including three that the fragment never
 * stores itself, so that unbind can detach its listener. Some pairs of views share one handler:
 * lubianRadioButton and road call showRoad, chongdianRadioButton and charging_pile call
 * showChargingPile, and tingcheRadioButton and parking_lot call showParkingIot. unbind clears
 * every fragment field and listener and may be called only once.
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
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.HuadongListview;

public class NearbyFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private NearbyFragment target;

  /**
   * Each of these fields holds one clicked view and matches one setOnClickListener call in the
   * constructor, so unbind can clear that listener.
   */
  private View view2131755237;

  private View view2131755580;

  private View view2131757007;

  private View view2131757005;

  private View view2131757003;

  private View view2131757001;

  private View view2131756999;

  private View view2131756997;

  private View view2131756998;

  private View view2131757002;

  private View view2131756995;

  private View view2131756944;

  private View view2131757006;

  private View view2131757004;

  /**
   * Each lookup fails if source has no view with the id or if the view has the wrong type; the
   * quoted text names the field or method in that error.
   */
  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'backIv' and method 'backHome'");
    target.backIv = Utils.castView(view, R.id.back, "field 'backIv'", ImageView.class);
    view2131755237 = view;
    // Every listener here is a DebouncingOnClickListener, which ignores rapid repeated taps before
    // it calls the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
    // The two RadioGroups are stored without any listener; only their individual buttons are wired
    // below.
    target.zhan_type_Layout = Utils.findRequiredViewAsType(source, R.id.zhan_type_Layout, "field 'zhan_type_Layout'", RadioGroup.class);
    target.paixun_type = Utils.findRequiredViewAsType(source, R.id.paixun_type, "field 'paixun_type'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'searchTv' and method 'search'");
    target.searchTv = Utils.castView(view, R.id.search, "field 'searchTv'", TextView.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.park_info = Utils.findRequiredViewAsType(source, R.id.park_info, "field 'park_info'", LinearLayout.class);
    target.park_info_layout = Utils.findRequiredViewAsType(source, R.id.park_info_layout, "field 'park_info_layout'", LinearLayout.class);
    // noParkView is stored as a plain View, so no cast is needed.
    target.noParkView = Utils.findRequiredView(source, R.id.no_park, "field 'noParkView'");
    // Each of these three buttons calls the fragment method that has the same name as the button.
    view = Utils.findRequiredView(source, R.id.zongheRadioButton, "field 'zongheRadioButton' and method 'zongheRadioButton'");
    target.zongheRadioButton = Utils.castView(view, R.id.zongheRadioButton, "field 'zongheRadioButton'", RadioButton.class);
    view2131757007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zongheRadioButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.zuijinRadioButton, "field 'zuijinRadioButton' and method 'zuijinRadioButton'");
    target.zuijinRadioButton = Utils.castView(view, R.id.zuijinRadioButton, "field 'zuijinRadioButton'", RadioButton.class);
    view2131757005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuijinRadioButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.yuweiRadioButton, "field 'yuweiRadioButton' and method 'yuweiRadioButton'");
    target.yuweiRadioButton = Utils.castView(view, R.id.yuweiRadioButton, "field 'yuweiRadioButton'", RadioButton.class);
    view2131757003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuweiRadioButton();
      }
    });
    // lubianRadioButton shares showRoad with road below. In the same way, chongdianRadioButton and
    // tingcheRadioButton share handlers with charging_pile and parking_lot, so changing one of
    // those methods changes what both buttons in the pair do.
    view = Utils.findRequiredView(source, R.id.lubianRadioButton, "field 'lubianRadioButton' and method 'showRoad'");
    target.lubianRadioButton = Utils.castView(view, R.id.lubianRadioButton, "field 'lubianRadioButton'", RadioButton.class);
    view2131757001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.chongdianRadioButton, "field 'chongdianRadioButton' and method 'showChargingPile'");
    target.chongdianRadioButton = Utils.castView(view, R.id.chongdianRadioButton, "field 'chongdianRadioButton'", RadioButton.class);
    view2131756999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChargingPile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tingcheRadioButton, "field 'tingcheRadioButton' and method 'showParkingIot'");
    target.tingcheRadioButton = Utils.castView(view, R.id.tingcheRadioButton, "field 'tingcheRadioButton'", RadioButton.class);
    view2131756997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showParkingIot();
      }
    });
    // road, charging_pile and parking_lot repeat the three handlers wired just above.
    view = Utils.findRequiredView(source, R.id.road, "field 'road' and method 'showRoad'");
    target.road = Utils.castView(view, R.id.road, "field 'road'", RadioButton.class);
    view2131756998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.charging_pile, "field 'charging_pile' and method 'showChargingPile'");
    target.charging_pile = Utils.castView(view, R.id.charging_pile, "field 'charging_pile'", RadioButton.class);
    view2131757002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChargingPile();
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_lot, "field 'parking_lot' and method 'showParkingIot'");
    target.parking_lot = Utils.castView(view, R.id.parking_lot, "field 'parking_lot'", RadioButton.class);
    view2131756995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showParkingIot();
      }
    });
    // parklistView is a HuadongListview and gets no listener here.
    target.parklistView = Utils.findRequiredViewAsType(source, R.id.parklistView, "field 'parklistView'", HuadongListview.class);
    // From here on, views are looked up only to attach clicks. The fragment has no field for
    // showList_tv, all or myposition, so the fields of this class are what unbind uses to release
    // them.
    view = Utils.findRequiredView(source, R.id.showList_tv, "method 'showList_tv'");
    view2131756944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'showAll'");
    view2131757006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.myposition, "method 'zoomMyPosition'");
    view2131757004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomMyPosition();
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null before any clearing, so a second call reaches this check and throws.
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are set to null so it holds no views after unbind, and reading
    // them afterwards gives null.
    target.mapView = null;
    target.backIv = null;
    target.zhan_type_Layout = null;
    target.paixun_type = null;
    target.searchTv = null;
    target.park_info = null;
    target.park_info_layout = null;
    target.noParkView = null;
    target.zongheRadioButton = null;
    target.zuijinRadioButton = null;
    target.yuweiRadioButton = null;
    target.lubianRadioButton = null;
    target.chongdianRadioButton = null;
    target.tingcheRadioButton = null;
    target.road = null;
    target.charging_pile = null;
    target.parking_lot = null;
    target.parklistView = null;

    // Each stored view has its listener removed, which drops the listener's captured reference to
    // the fragment, and then the view reference itself is cleared.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755580.setOnClickListener(null);
    view2131755580 = null;
    view2131757007.setOnClickListener(null);
    view2131757007 = null;
    view2131757005.setOnClickListener(null);
    view2131757005 = null;
    view2131757003.setOnClickListener(null);
    view2131757003 = null;
    view2131757001.setOnClickListener(null);
    view2131757001 = null;
    view2131756999.setOnClickListener(null);
    view2131756999 = null;
    view2131756997.setOnClickListener(null);
    view2131756997 = null;
    view2131756998.setOnClickListener(null);
    view2131756998 = null;
    view2131757002.setOnClickListener(null);
    view2131757002 = null;
    view2131756995.setOnClickListener(null);
    view2131756995 = null;
    // The three views the fragment never stored are released the same way as the others.
    view2131756944.setOnClickListener(null);
    view2131756944 = null;
    view2131757006.setOnClickListener(null);
    view2131757006 = null;
    view2131757004.setOnClickListener(null);
    view2131757004 = null;
  }
}

/*
 * Binds the home fragment to its layout. The constructor finds each required child of source,
 * casts it, and writes it into the fragment's non-private fields; it also attaches debounced click
 * listeners that forward to the fragment's handler methods. Views that carry a click handler are
 * also held in this object's view fields, because unbind() needs them to detach the listeners.
 * unbind() is meant to run once, after construction: it nulls the fragment's fields, removes each
 * listener and drops the held views. A missing view or a wrong type makes the constructor throw
 * part way, and the fields assigned before that point stay set.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind(); a null here means the bindings
     * were already cleared.
     */
    private HomeFragment target;

    /**
     * This field and the fifteen below each hold one view that got a click listener in the
     * constructor. They are kept only so unbind() can set each listener back to null.
     */
    private View view7f090279;

    private View view7f09027b;

    private View view7f09027a;

    private View view7f090290;

    private View view7f090284;

    private View view7f090297;

    private View view7f09028a;

    private View view7f090286;

    private View view7f090289;

    private View view7f090282;

    private View view7f090299;

    private View view7f09028e;

    private View view7f09027f;

    private View view7f090285;

    private View view7f090287;

    private View view7f090281;

    /**
     * target is final because every anonymous listener below captures it and calls the fragment
     * directly, not through this.target.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent from source or the view is
        // not of the given class. The quoted text names the field in that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The field is named xBanner but the id is bga_banner; the id, not the field name, decides
        // which view is found.
        target.xBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'xBanner'", BGABanner.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.infoStv = Utils.findRequiredViewAsType(source, R.id.info_stv, "field 'infoStv'", SuperTextView.class);
        target.myCarLl = Utils.findRequiredViewAsType(source, R.id.my_car_ll, "field 'myCarLl'", LinearLayout.class);
        target.plateNoView = Utils.findRequiredViewAsType(source, R.id.plate_view, "field 'plateNoView'", PlateNoView.class);
        target.latelyQueryLl = Utils.findRequiredViewAsType(source, R.id.lately_query_ll, "field 'latelyQueryLl'", LinearLayout.class);
        // A view with both a field and a handler is looked up once as a plain View and kept in
        // view7f090290 for unbind(), then cast for the field. The description names both uses, so
        // an error message covers either one.
        view7f090290 = Utils.findRequiredView(source, R.id.delete, "field 'deleteIv' and method 'deletePlate'");
        target.deleteIv = Utils.castView(view7f090290, R.id.delete, "field 'deleteIv'", ImageView.class);
        // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap on the delete
        // icon triggers deletePlate() once instead of twice.
        view7f090290.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.deletePlate();
                }
            });
        target.homeFragment_layout = Utils.findRequiredViewAsType(source, R.id.homeFragment_layout, "field 'homeFragment_layout'", LinearLayout.class);
        target.car_img_Ll = Utils.findRequiredViewAsType(source, R.id.car_img_Ll, "field 'car_img_Ll'", LinearLayout.class);
        target.weatherTv = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weatherTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTv'", TextView.class);
        target.gonggaoTx = Utils.findRequiredViewAsType(source, R.id.gonggaoTx, "field 'gonggaoTx'", TextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarIv'", RoundedImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameTv'", TextView.class);
        target.my_wallet_Tx = Utils.findRequiredViewAsType(source, R.id.my_wallet, "field 'my_wallet_Tx'", TextView.class);
        target.my_coupon_Tx = Utils.findRequiredViewAsType(source, R.id.my_coupon, "field 'my_coupon_Tx'", TextView.class);
        target.my_points_Tx = Utils.findRequiredViewAsType(source, R.id.my_points, "field 'my_points_Tx'", TextView.class);
        // The wallet, coupon and points entries repeat the same field-plus-handler pattern,
        // routing to toWallet(), toCoupon() and toPoints() respectively.
        view7f090289 = Utils.findRequiredView(source, R.id.wallet, "field 'walletLl' and method 'toWallet'");
        target.walletLl = Utils.castView(view7f090289, R.id.wallet, "field 'walletLl'", LinearLayout.class);
        view7f090289.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.toWallet();
                }
            });
        view7f090284 = Utils.findRequiredView(source, R.id.coupon, "field 'couponLl' and method 'toCoupon'");
        target.couponLl = Utils.castView(view7f090284, R.id.coupon, "field 'couponLl'", LinearLayout.class);
        view7f090284.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.toCoupon();
                }
            });
        view7f090297 = Utils.findRequiredView(source, R.id.points, "field 'pointsLl' and method 'toPoints'");
        target.pointsLl = Utils.castView(view7f090297, R.id.points, "field 'pointsLl'", LinearLayout.class);
        view7f090297.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.toPoints();
                }
            });
        target.car_infoTx = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'car_infoTx'", TextView.class);
        // The avatar row opens the profile through toProfile(). castView requires the layout's
        // login_avatar to be a LinearLayout or a subclass, or binding fails at runtime.
        view7f09028a = Utils.findRequiredView(source, R.id.login_avatar, "field 'login_avatar' and method 'toProfile'");
        target.login_avatar = Utils.castView(view7f09028a, R.id.login_avatar, "field 'login_avatar'", LinearLayout.class);
        view7f09028a.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.toProfile();
                }
            });
        // Cast to ImageButton, so the layout's voluntary_payment widget and the fragment's field
        // type must both stay compatible with that class.
        view7f090286 = Utils.findRequiredView(source, R.id.voluntary_payment, "field 'voluntary_payment' and method 'GetvoluntaryPayment'");
        target.voluntary_payment = Utils.castView(view7f090286, R.id.voluntary_payment, "field 'voluntary_payment'", ImageButton.class);
        view7f090286.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.GetvoluntaryPayment();
                }
            });
        // plateTv serves both as displayed text, through the field, and as a button, because
        // tapping it calls getCarFee().
        view7f090299 = Utils.findRequiredView(source, R.id.plateTv, "field 'plateTv' and method 'getCarFee'");
        target.plateTv = Utils.castView(view7f090299, R.id.plateTv, "field 'plateTv'", TextView.class);
        view7f090299.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.getCarFee();
                }
            });
        target.plate_Ll = Utils.findRequiredViewAsType(source, R.id.plate_Ll, "field 'plate_Ll'", LinearLayout.class);
        target.lower_triangle = Utils.findRequiredViewAsType(source, R.id.lower_triangle, "field 'lower_triangle'", ImageView.class);
        target.entranceTv = Utils.findRequiredViewAsType(source, R.id.entrance, "field 'entranceTv'", TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileTv'", TextView.class);
        target.automatic_payment_Rl = Utils.findRequiredViewAsType(source, R.id.automatic_payment_Rl, "field 'automatic_payment_Rl'", LinearLayout.class);
        // From here to the end, views bind only a click handler. The fragment gets no field for
        // them, so this object's view fields hold the only references used for cleanup.
        view7f090279 = Utils.findRequiredView(source, R.id.blue_plate, "method 'blueCar'");
        view7f090279.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.blueCar();
                }
            });
        // Each plate-colour view routes to its own handler: blue, green, yellow, white, black, and
        // yellow_green_plate to yellow_greenCar().
        view7f09027f = Utils.findRequiredView(source, R.id.green_plate, "method 'greenCar'");
        view7f09027f.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.greenCar();
                }
            });
        view7f090287 = Utils.findRequiredView(source, R.id.yellow_plate, "method 'yellowCar'");
        view7f090287.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.yellowCar();
                }
            });
        view7f09027b = Utils.findRequiredView(source, R.id.white_plate, "method 'whiteCar'");
        view7f09027b.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.whiteCar();
                }
            });
        view7f09027a = Utils.findRequiredView(source, R.id.black_plate, "method 'blackCar'");
        view7f09027a.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.blackCar();
                }
            });
        view7f09028e = Utils.findRequiredView(source, R.id.yellow_green_plate, "method 'yellow_greenCar'");
        view7f09028e.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.yellow_greenCar();
                }
            });
        // The last three handlers open the phone dialog, the notice screen through Togonggao(),
        // and the bill query; they follow the same click-only pattern.
        view7f090285 = Utils.findRequiredView(source, R.id.phone_dialog, "method 'showPhone'");
        view7f090285.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.showPhone();
                }
            });
        view7f090282 = Utils.findRequiredView(source, R.id.gonggaoRl, "method 'Togonggao'");
        view7f090282.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.Togonggao();
                }
            });
        view7f090281 = Utils.findRequiredView(source, R.id.query_bill, "method 'queryBill'");
        view7f090281.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.queryBill();
                }
            });
    }

    /**
     * Reading this.target into a local and nulling the field before any cleanup makes a second
     * call throw IllegalStateException rather than run the cleanup again.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the fragment, so the fragment holds no
        // views from the unbound layout. Any code that reads these fields later sees null.
        target.refreshLayout = null;
        target.scrollView = null;
        target.xBanner = null;
        target.gridView = null;
        target.recyclerView = null;
        target.infoStv = null;
        target.myCarLl = null;
        target.plateNoView = null;
        target.latelyQueryLl = null;
        target.deleteIv = null;
        target.homeFragment_layout = null;
        target.car_img_Ll = null;
        target.weatherTv = null;
        target.cityTv = null;
        target.gonggaoTx = null;
        target.avatarIv = null;
        target.nicknameTv = null;
        target.my_wallet_Tx = null;
        target.my_coupon_Tx = null;
        target.my_points_Tx = null;
        target.walletLl = null;
        target.couponLl = null;
        target.pointsLl = null;
        target.car_infoTx = null;
        target.login_avatar = null;
        target.voluntary_payment = null;
        target.plateTv = null;
        target.plate_Ll = null;
        target.lower_triangle = null;
        target.entranceTv = null;
        target.mobileTv = null;
        target.automatic_payment_Rl = null;

        // Each listener is detached before its view reference is dropped. The listeners capture
        // the fragment, so any of these views that outlived the binding would otherwise keep the
        // fragment reachable and could still call its handlers.
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090284.setOnClickListener(null);
        view7f090284 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f09028a.setOnClickListener(null);
        view7f09028a = null;
        view7f090286.setOnClickListener(null);
        view7f090286 = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f090279.setOnClickListener(null);
        view7f090279 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f090287.setOnClickListener(null);
        view7f090287 = null;
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
        view7f090285.setOnClickListener(null);
        view7f090285 = null;
        view7f090282.setOnClickListener(null);
        view7f090282 = null;
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
    }
}

/*
 * Connects MyFragment's view fields and click handlers to the views inside a given root view, and
 * later undoes that link. The constructor looks up each required view by id, casts it where the
 * fragment keeps a typed field, and attaches a debouncing click listener that calls the matching
 * fragment method. unbind may run only once after that; it nulls the seven fields and detaches the
 * three listeners so the views no longer reach the fragment.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how unbind detects that it has
     * already run.
     */
    private MyFragment target;

    /**
     * Held only so unbind can remove the listener attached to the logout view; the next two fields
     * do the same for the header and the voluntary-pay switch.
     */
    private View view7f0902a1;

    private View view7f0902a2;

    private View view7f0902a3;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has another
        // type, and the quoted field name goes into the message; a throw part-way leaves the
        // earlier fields already set and returns no binding object.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'avatarIv'", ImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.my_nickname, "field 'nicknameTv'", TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.my_mobile, "field 'mobileTv'", TextView.class);
        target.carNumTv = Utils.findRequiredViewAsType(source, R.id.my_car_num, "field 'carNumTv'", TextView.class);
        target.menuRv = Utils.findRequiredViewAsType(source, R.id.my_menu, "field 'menuRv'", RecyclerView.class);
        // The logout view is both a field and a click target, so it is found once untyped, cast
        // for the field, and the same reference is reused for the listener.
        view = Utils.findRequiredView(source, R.id.my_logout, "field 'logoutBtn' and method 'logout'");
        target.logoutBtn = Utils.castView(view, R.id.my_logout, "field 'logoutBtn'", ShapeButton.class);
        view7f0902a1 = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears the listener; the debouncing base drops rapid repeat taps before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        // The header has no field in the fragment; it is looked up only to receive the click that
        // calls toProfile.
        view = Utils.findRequiredView(source, R.id.my_header, "method 'toProfile'");
        view7f0902a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_voluntary_pay, "field 'voluntaryPaySw' and method 'voluntaryPay'");
        target.voluntaryPaySw = Utils.castView(view, R.id.my_voluntary_pay, "field 'voluntaryPaySw'", Switch.class);
        view7f0902a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.voluntaryPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind throws instead of working on
        // views that were already released.
        this.target = null;

        target.avatarIv = null;
        target.nicknameTv = null;
        target.mobileTv = null;
        target.carNumTv = null;
        target.menuRv = null;
        target.logoutBtn = null;
        target.voluntaryPaySw = null;

        // Setting each listener to null drops the view's reference to the listener, and with it
        // the captured fragment.
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f0902a2.setOnClickListener(null);
        view7f0902a2 = null;
        view7f0902a3.setOnClickListener(null);
        view7f0902a3 = null;
    }
}

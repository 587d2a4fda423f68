/*
 * Wires CardDealActivity's annotated fields and click methods to the inflated views. Each required
 * view is looked up under the source view, cast to its field's type and assigned. Each clickable
 * view also gets a debouncing listener that calls the matching activity method. References to the
 * clickable views are kept so unbind can detach those listeners and null every field, after which
 * this binding cannot be used again.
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

public class CardDealActivity_ViewBinding implements Unbinder {
    private CardDealActivity target;

    /**
     * Each of these holds a view that was given a click listener, so unbind can remove it; to_buy,
     * minus and add are stored only here because the activity has no field for them.
     */
    private View view7f0803dc;
    private View view7f0800f5;
    private View view7f080332;
    private View view7f0800ee;
    private View view7f0802bb;
    private View view7f080302;
    private View view7f080475;
    private View view7f080074;

    public CardDealActivity_ViewBinding(CardDealActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CardDealActivity_ViewBinding(final CardDealActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout mismatch shows up at bind time.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.selectParkLl = Utils.findRequiredViewAsType(source, R.id.select_park_ll, "field 'selectParkLl'", LinearLayout.class);
        target.selectParkTv = Utils.findRequiredViewAsType(source, R.id.select_park, "field 'selectParkTv'", TextView.class);
        target.selectCardPackTv = Utils.findRequiredViewAsType(source, R.id.select_card_pack, "field 'selectCardPackTv'", TextView.class);
        target.inputInfoTv = Utils.findRequiredViewAsType(source, R.id.input_info, "field 'inputInfoTv'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field, stored
        // for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.select_park_lot, "field 'parkStv' and method 'selectParkLot'");
        target.parkStv = Utils.castView(view, R.id.select_park_lot, "field 'parkStv'", SuperTextView.class);
        view7f0803dc = view;
        // DebouncingOnClickListener drops repeated taps in quick succession, so a double tap opens
        // the park picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectParkLot();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_pack, "field 'cardPackStv' and method 'cardPack'");
        target.cardPackStv = Utils.castView(view, R.id.card_pack, "field 'cardPackStv'", SuperTextView.class);
        view7f0800f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardPack();
            }
        });
        view = Utils.findRequiredView(source, R.id.park_space, "field 'parkSpaceStv' and method 'parkSpace'");
        target.parkSpaceStv = Utils.castView(view, R.id.park_space, "field 'parkSpaceStv'", SuperTextView.class);
        view7f080332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.parkSpace();
            }
        });
        target.validDateStv = Utils.findRequiredViewAsType(source, R.id.valid_date, "field 'validDateStv'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.car_plate, "field 'carPlateStv' and method 'carPlate'");
        target.carPlateStv = Utils.castView(view, R.id.car_plate, "field 'carPlateStv'", SuperTextView.class);
        view7f0800ee = view;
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
        view7f080302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputNum();
            }
        });
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
        // to_buy has only a click method, so the view is looked up but never cast to a type.
        view = Utils.findRequiredView(source, R.id.to_buy, "method 'toBuy'");
        view7f080475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBuy();
            }
        });
        view = Utils.findRequiredView(source, R.id.minus, "method 'minus'");
        view7f0802bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minus();
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        view7f080074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    public void unbind() {
        CardDealActivity target = this.target;
        // A second unbind throws; target is cleared before the fields so this binding no longer
        // holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing each listener drops the anonymous listener objects, which capture the activity,
        // from the views.
        view7f0803dc.setOnClickListener(null);
        view7f0803dc = null;
        view7f0800f5.setOnClickListener(null);
        view7f0800f5 = null;
        view7f080332.setOnClickListener(null);
        view7f080332 = null;
        view7f0800ee.setOnClickListener(null);
        view7f0800ee = null;
        view7f080302.setOnClickListener(null);
        view7f080302 = null;
        view7f080475.setOnClickListener(null);
        view7f080475 = null;
        view7f0802bb.setOnClickListener(null);
        view7f0802bb = null;
        view7f080074.setOnClickListener(null);
        view7f080074 = null;
    }
}

/*
 * Wires EnterpriseIdDebtOrderActivity to its layout. The constructor finds each required view by
 * ID, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * carPlate, selectAll and getWalletInfo. The three clickable views are also kept in this object's
 * fields so unbind can detach their listeners. Construction must come after the activity's content
 * view is set, because lookups start from the window's decor view. unbind reverses the work and
 * may run only once.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;

public class EnterpriseIdDebtOrderActivity_ViewBinding implements Unbinder {
    private EnterpriseIdDebtOrderActivity target;
    /**
     * These three fields hold the views that got click listeners, kept only so unbind can remove
     * them; the third (pay) is bound just for its click and has no field on the activity.
     */
    private View view2131230958;
    private View view2131231698;
    private View view2131231867;

    public EnterpriseIdDebtOrderActivity_ViewBinding(EnterpriseIdDebtOrderActivity target) {
        // Uses the decor view as the search root, so every ID below must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseIdDebtOrderActivity_ViewBinding(final EnterpriseIdDebtOrderActivity target, View source) {
        this.target = target;

        View view;
        target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
        // One lookup serves both the field and the listener; castView then checks that the found
        // view really is a TextView.
        view = Utils.findRequiredView(source, R.id.car_plate, "field 'carPlateTv' and method 'carPlate'");
        target.carPlateTv = Utils.castView(view, R.id.car_plate, "field 'carPlateTv'", TextView.class);
        view2131230958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carPlate(p0);
            }
        });
        target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAllCb' and method 'selectAll'");
        target.selectAllCb = Utils.castView(view, R.id.select_all, "field 'selectAllCb'", CheckBox.class);
        view2131231698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountTv'", TextView.class);

        target.total_text = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'total_text'", TextView.class);

        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);

        // Only a listener is bound here; no activity field receives this view, so view2131231867
        // is the binding's sole reference to it.
        view = Utils.findRequiredView(source, R.id.pay, "method 'getWalletInfo'");
        view2131231867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getWalletInfo();
            }
        });
    }

    @Override
    public void unbind() {
        EnterpriseIdDebtOrderActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xListView = null;
        target.carPlateTv = null;
        target.payLl = null;
        target.selectAllCb = null;
        target.totalAmountTv = null;

        target.total_text = null;

        target.total = null;

        view2131230958.setOnClickListener(null);
        view2131230958 = null;
        view2131231698.setOnClickListener(null);
        view2131231698 = null;
        view2131231867.setOnClickListener(null);
        view2131231867 = null;
    }
}

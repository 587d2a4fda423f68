/*
 * Attaches an EnterpriseActivity to its layout. Three text views (name, balance and plates) are
 * stored in the activity. Four views get debounced click listeners that call toDebtOrder,
 * toPayRecord, toOrders and toScan. Each clickable view is kept in a field of this class only so
 * unbind() can remove its listener. The binding lasts from construction until a single unbind(),
 * which clears every field and listener; a second call throws.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class EnterpriseActivity_ViewBinding implements Unbinder {
    private EnterpriseActivity target;

    private View debtView;

    private View payRecordView;

    private View ordersView;

    private View scanView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set.
     */
    public EnterpriseActivity_ViewBinding(EnterpriseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseActivity_ViewBinding(final EnterpriseActivity target, View source) {
        this.target = target;

        // One local is reused for all four clickable views, and each is saved to its own field
        // before the next lookup overwrites it.
        View view;
        target.enterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseNameTv'", TextView.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.enterprise_balance, "field 'balanceTv'", TextView.class);
        target.platesTv = Utils.findRequiredViewAsType(source, R.id.enterprise_plates, "field 'platesTv'", TextView.class);
        // These views are only click targets and are not stored in the activity, so
        // findRequiredView is used without a type cast.
        view = Utils.findRequiredView(source, R.id.enterprise_debt, "method 'toDebtOrder'");
        debtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDebtOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.enterprise_pay_record, "method 'toPayRecord'");
        payRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPayRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.enterprise_orders, "method 'toOrders'");
        ordersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toOrders();
            }
        });
        view = Utils.findRequiredView(source, R.id.enterprise_scan, "method 'toScan'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toScan();
            }
        });
    }

    @Override
    public void unbind() {
        // The local keeps the activity reachable after this.target is cleared, so its fields can
        // still be nulled.
        EnterpriseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.enterpriseNameTv = null;
        target.balanceTv = null;
        target.platesTv = null;

        debtView.setOnClickListener(null);
        debtView = null;
        payRecordView.setOnClickListener(null);
        payRecordView = null;
        ordersView.setOnClickListener(null);
        ordersView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}

/*
 * Binds MyWalletActivity's three balance text views, its refund-record text view and its refund
 * button by id. Clicks on balance_detail and online_recharge are routed to balanceDetail and
 * toRecharge through DebouncingOnClickListener, which drops clicks fired in rapid succession. The
 * refund-record view and refund button get no listener here; the activity sets those itself. The
 * two clicked views are kept in fields so unbind can remove their listeners. unbind throws if
 * called twice, and otherwise nulls the activity's fields and these references.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * Kept only so unbind can detach the click listeners later.
     */
    private View balanceDetailView;
    private View onlineRechargeView;

    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        target.totalBalanceTv = Utils.findRequiredViewAsType(source, R.id.total_balance, "field 'totalBalanceTv'", TextView.class);
        target.rechargeBalanceTv = Utils.findRequiredViewAsType(source, R.id.recharge_balance, "field 'rechargeBalanceTv'", TextView.class);
        target.givenBalanceTv = Utils.findRequiredViewAsType(source, R.id.given_balance, "field 'givenBalanceTv'", TextView.class);
        target.Refund_record = Utils.findRequiredViewAsType(source, R.id.Refund_record, "field 'Refund_record'", TextView.class);
        target.refundRecord = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refundRecord'", Button.class);
        View view;
        // A required view, so a layout without this id fails at bind time instead of on the first
        // click.
        view = Utils.findRequiredView(source, R.id.balance_detail, "method 'balanceDetail'");
        balanceDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.balanceDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.online_recharge, "method 'toRecharge'");
        onlineRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRecharge();
            }
        });
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind fails the null check above.
        this.target = null;

        target.totalBalanceTv = null;
        target.rechargeBalanceTv = null;
        target.givenBalanceTv = null;
        target.Refund_record = null;
        target.refundRecord = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // click handlers.
        balanceDetailView.setOnClickListener(null);
        balanceDetailView = null;
        onlineRechargeView.setOnClickListener(null);
        onlineRechargeView = null;
    }
}

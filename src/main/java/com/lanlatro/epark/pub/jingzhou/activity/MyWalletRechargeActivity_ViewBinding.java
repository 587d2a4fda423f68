/*
 * Binds a MyWalletRechargeActivity to its layout. The balance text, amount grid, pay-type radio
 * group and deal text become activity fields. Debounced clicks on the confirm view call
 * confirmRecharge(). unbind() can run once; it nulls the four fields and removes the listener.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;

public class MyWalletRechargeActivity_ViewBinding implements Unbinder {
    private MyWalletRechargeActivity target;

    /**
     * Held only so unbind() can detach confirmRecharge from the confirm view.
     */
    private View confirmView;

    public MyWalletRechargeActivity_ViewBinding(MyWalletRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletRechargeActivity_ViewBinding(final MyWalletRechargeActivity target, View source) {
        this.target = target;

        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceTv'", TextView.class);
        // gridView must be a MyGridView; findRequiredViewAsType throws at bind time if the layout
        // uses another type.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
        target.payTypeRg = Utils.findRequiredViewAsType(source, R.id.pay_type_rg, "field 'payTypeRg'", RadioGroup.class);
        target.dealTv = Utils.findRequiredViewAsType(source, R.id.deal, "field 'dealTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirmRecharge'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmRecharge();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before this.target is cleared, so the activity's fields can still be
        // nulled; a second call throws.
        MyWalletRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.balanceTv = null;
        target.gridView = null;
        target.payTypeRg = null;
        target.dealTv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

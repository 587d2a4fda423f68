/*
 * Binds CouponExchangeActivity's code input and record list and sends taps on the exchange button
 * to exchange(). unbind reverses all three bindings.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class CouponExchangeActivity_ViewBinding implements Unbinder {
    private CouponExchangeActivity target;

    /**
     * Holds the exchange button only so unbind can remove its listener.
     */
    private View exchangeView;

    public CouponExchangeActivity_ViewBinding(CouponExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponExchangeActivity_ViewBinding(final CouponExchangeActivity target, View source) {
        this.target = target;

        target.codeEt = Utils.findRequiredViewAsType(source, R.id.exchange_code, "field 'codeEt'", EditText.class);
        target.recordLv = Utils.findRequiredViewAsType(source, R.id.exchange_record_list, "field 'recordLv'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.exchange, "method 'exchange'");
        exchangeView = view;
        // Debouncing limits repeated submissions of the same code from quick double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange();
            }
        });
    }

    @Override
    public void unbind() {
        CouponExchangeActivity target = this.target;
        // A repeated unbind throws because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.codeEt = null;
        target.recordLv = null;

        // Removing the listener drops its captured target reference.
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}

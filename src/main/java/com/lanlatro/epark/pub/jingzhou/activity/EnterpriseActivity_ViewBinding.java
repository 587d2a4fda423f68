package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;

public class EnterpriseActivity_ViewBinding implements Unbinder {
    private EnterpriseActivity target;

    public EnterpriseActivity_ViewBinding(EnterpriseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseActivity_ViewBinding(EnterpriseActivity target, View source) {
        this.target = target;

        target.enterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseNameTv'", TextView.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.enterprise_balance, "field 'balanceTv'", TextView.class);
        target.platesTv = Utils.findRequiredViewAsType(source, R.id.enterprise_plates, "field 'platesTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterpriseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.enterpriseNameTv = null;
        target.balanceTv = null;
        target.platesTv = null;
    }
}

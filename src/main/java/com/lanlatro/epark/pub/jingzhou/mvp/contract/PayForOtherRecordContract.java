/*
 * Contract for debts paid on another's behalf: debtOrderBehalf takes an OkHttp body, and
 * onDebtOrderBehalf takes an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface PayForOtherRecordContract {
    interface Model {
    }

    interface View extends BaseView {
        void onDebtOrderBehalf(Object object);
    }

    interface Presenter {
        void debtOrderBehalf(RequestBody body);
    }
}

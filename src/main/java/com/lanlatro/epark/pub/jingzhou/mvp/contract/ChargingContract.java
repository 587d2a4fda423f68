/*
 * Declares two requests for an ongoing charge, refresh and stop, each taking an okhttp3
 * RequestBody and matched by name to a View callback taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ChargingContract {
    //                                                充电中
    interface Model {
    }

    interface View extends BaseView {

        void onChargeRefresh(Object object);

        void onChargeStop(Object object);
    }

    interface Presenter {

        void chargeStop(RequestBody body);

        void chargeRefresh(RequestBody body);

    }
}

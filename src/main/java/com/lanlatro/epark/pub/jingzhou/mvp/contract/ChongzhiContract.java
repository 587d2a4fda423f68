/*
 * Declares one charge-start request taking an okhttp3 RequestBody and its View callback taking
 * Object, matching the chargeStart pair in ChargingPileDetailContract.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ChongzhiContract {
    //                                                充值成功
    interface Model {
    }

    interface View extends BaseView {

        void onChargeStart(Object object);
    }

    interface Presenter {

        void chargeStart(RequestBody body);
    }
}

/*
 * Declares three charge-order requests, listing, deletion and payment, each taking an okhttp3
 * RequestBody with a View callback taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ChargeOrderContract {
    //                                                充电订单
    interface Model {
    }

    interface View extends BaseView {

        void onChargeList(Object object);

        void onChargeDelete(Object object);

        void onChargePayment(Object object);
    }

    interface Presenter {

        void chargeList(RequestBody body);

        /**
         * Named getChargeDelete while its View callback is onChargeDelete, without the get prefix.
         */
        void getChargeDelete(RequestBody body);

        void chargePayment(RequestBody body);

    }
}

/*
 * Declares one charge-detail request taking an okhttp3 RequestBody and a View callback taking
 * Object; ChargeDetailContract declares identical methods as a separate type.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ChargeOrderDetailContract {
    //                                                充电订单详情
    interface Model {

    }

    interface View extends BaseView {

        void onChargeDetail(Object object);
    }

    interface Presenter {

        void chargeDetail(RequestBody body);
    }
}

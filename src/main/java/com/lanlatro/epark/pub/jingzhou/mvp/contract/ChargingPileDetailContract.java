/*
 * Declares five requests, user, wallet info, recharge amount, recharge and charge start, each
 * taking an okhttp3 RequestBody and matched by name to a View callback that takes an untyped
 * Object; Model is empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ChargingPileDetailContract {
    //                                                充电桩详情
    interface Model {
    }

    interface View extends BaseView {
        void onGetUser(Object object);

        void onGetWalletInfo(Object object);

        void onGetRechargeAmount(Object object);

        void onRecharge(Object object);

        void onChargeStart(Object object);
    }

    interface Presenter {

        void getUser(RequestBody body);

        void getWalletInfo(RequestBody body);

        void getRechargeAmount(RequestBody body);

        void recharge(RequestBody body);
        void chargeStart(RequestBody body);

    }
}

/*
 * Order detail contract that pairs four requests with View callbacks: detail, payment, enterprise
 * balance and wallet info. Each request takes an OkHttp body, and each callback receives an
 * untyped Object that the View must cast.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface OrderDetailContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetDetail(Object object);
        void onPay(Object object);
        void onGetEnterpriseBalance(Object object);
        void onGetWalletInfo(Object object);
    }

    interface Presenter {
        void getDetail(RequestBody body);
        void pay(RequestBody body);
        void getEnterpriseBalance(RequestBody body);
        void getWalletInfo(RequestBody body);
    }
}

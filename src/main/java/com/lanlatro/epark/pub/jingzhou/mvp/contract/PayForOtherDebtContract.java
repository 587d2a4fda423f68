/*
 * Contract for paying another's debt: getDebtOrder, debtPay and getWalletInfo each take an OkHttp
 * body and have on-prefixed View callbacks that receive untyped Objects.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface PayForOtherDebtContract {
    interface Model {
    }

    interface View extends BaseView {

        void onGetDebtOrder(Object object);
        void onDebtPay(Object object);
        void onGetWalletInfo(Object object);
    }

    interface Presenter {

        void getDebtOrder(RequestBody body);
        void debtPay(RequestBody body);
        void getWalletInfo(RequestBody body);
    }
}

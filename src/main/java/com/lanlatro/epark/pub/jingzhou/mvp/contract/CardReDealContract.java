/*
 * Declares four requests, detail, card purchase, wallet info and time price, each taking an
 * okhttp3 RequestBody and paired by name with a View callback that takes Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardReDealContract {
    //                                                无感续费
    interface Model {

    }

    interface View extends BaseView {
        void onGetDetail(Object result);

        /**
         * Mirrors CardDealContract's purchase, wallet and price names without sharing a type with
         * it.
         */
        void onCardBuy(Object result);

        void onGetWalletInfo(Object result);

        void onGetTimePrice(Object result);

    }

    //                                                无感续费
    interface Presenter {
        void getDetail(RequestBody result);

        void cardBuy(RequestBody result);

        void getWalletInfo(RequestBody result);

        void getTimePrice(RequestBody result);

    }
}

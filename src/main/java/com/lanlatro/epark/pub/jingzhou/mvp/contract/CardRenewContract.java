/*
 * Declares four requests, detail, renewal, wallet info and time price, each sent as an okhttp3
 * RequestBody and matched by name to a View callback taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardRenewContract {
    //                                                月卡续费
    interface Model {

    }

    interface View extends BaseView {
        void onGetDetail(Object object);

        /**
         * Renewal is named cardRenew here where CardReDealContract uses cardBuy.
         */
        void onCardRenew(Object object);

        void onGetWalletInfo(Object object);

        void onGetTimePrice(Object object);

    }

    //                                                月卡续费
    interface Presenter {
        void getDetail(RequestBody body);

        void cardRenew(RequestBody body);

        void getWalletInfo(RequestBody body);

        void getTimePrice(RequestBody body);
    }
}

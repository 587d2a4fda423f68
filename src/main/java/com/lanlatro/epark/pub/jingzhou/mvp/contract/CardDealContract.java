/*
 * Declares three requests, wallet info, card purchase and time price, each taking an okhttp3
 * RequestBody with a same-named on-prefixed View callback taking Object; Model is empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardDealContract {

    //                                                    月卡办理
    interface Model {

    }

    interface View extends BaseView {
        void onGetWalletInfo(Object object);

        void onCardBuy(Object object);

        void onGetTimePrice(Object object);
    }

    //                                                   月卡办理
    interface Presenter {
        void getWalletInfo(RequestBody body);

        void cardBuy(RequestBody body);

        void getTimePrice(RequestBody body);
    }
}

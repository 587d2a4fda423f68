/*
 * Declares one card-park list request taking an okhttp3 RequestBody and a View callback taking
 * Object, which implementers must cast before use.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardParkContract {
    //                                                月卡申请
    interface Model {
    }

    interface View extends BaseView {

        void onCardParkList(Object object);
    }

    //                                                月卡申请
    interface Presenter {
        void cardParkList(RequestBody result);
    }
}

/*
 * Declares one payment-detail request taking an okhttp3 RequestBody and a View callback that
 * receives an untyped Object; Model is empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardDetailContract {
    //       月卡详情
    interface Model {
    }

    interface View extends BaseView {
        void onGetPaymentDetail(Object result);

    }

    //        月卡详情
    interface Presenter {
        void getPaymentDetail(RequestBody body);

    }
}

/*
 * Declares one payment-record request taking an okhttp3 RequestBody and its View callback taking
 * an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardDealRecordContract {
    //        右上角办理记录接口
    interface Model {

    }

    interface View extends BaseView {

        void onGetPayment(Object result);
    }

    interface Presenter {
        void getPayment(RequestBody body);
    }
}

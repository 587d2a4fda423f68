/*
 * Declares two requests, an apply-eligibility check and a segment fetch, each taking an okhttp3
 * RequestBody and paired by name with a View callback taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardApplyContract {
    //                                                月卡申请
    interface Model {

    }

    interface View extends BaseView {
        void onCardCanApply(Object object);

        void onGetSegment(Object object);

    }

    //                                                月卡申请
    interface Presenter {
        void cardCanApply(RequestBody body);

        void getSegment(RequestBody body);

    }
}

/*
 * Declares three requests, for park areas, cards and segments, each taking an okhttp3 RequestBody
 * and paired by name with a View callback that takes Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CardContract {
    //                                                月卡申请
    interface Model {
    }

    interface View extends BaseView {
        void onGetParkArea(Object result);

        void onGetCard(Object result);

        /**
         * Uses the same getSegment and onGetSegment names as CardApplyContract.
         */
        void onGetSegment(Object object);
    }

    //                                      月卡申请
    interface Presenter {
        void getParkArea(RequestBody result);

        void getCard(RequestBody result);

        void getSegment(RequestBody body);
    }
}

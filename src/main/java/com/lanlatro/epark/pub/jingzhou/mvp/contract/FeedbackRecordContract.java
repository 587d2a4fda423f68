/*
 * Declares one record request taking an okhttp3 RequestBody and a View callback taking Object,
 * which implementers must cast; Model declares nothing.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface FeedbackRecordContract {
    //                                                反馈记录
    interface Model {
    }

    interface View extends BaseView {
        void onGetRecord(Object object);

    }

    //                                                反馈记录
    interface Presenter {
        void getRecord(RequestBody body);

    }
}

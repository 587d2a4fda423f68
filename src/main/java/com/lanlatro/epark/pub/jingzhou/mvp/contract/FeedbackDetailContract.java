/*
 * Declares one detail request taking an okhttp3 RequestBody and its View callback taking an
 * untyped Object; Model is empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface FeedbackDetailContract {
    //                                                反馈详情
    interface Model {

    }

    interface View extends BaseView {
        void onGetDetail(Object object);

    }

    //                                                反馈详情
    interface Presenter {
        void getDetail(RequestBody body);

    }
}

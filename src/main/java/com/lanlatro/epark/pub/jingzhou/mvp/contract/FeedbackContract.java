/*
 * Declares the feedback MVP contract: presenter calls take an OkHttp RequestBody, and each has a
 * matching View callback that receives its result as an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface FeedbackContract {
    //                                                反馈
    interface Model {
    }

    interface View extends BaseView {
        void onUpload(Object object, String path);

        void onCreate(Object object);

        void onGetLabel(Object object);

    }

    //                                                反馈
    interface Presenter {
        /**
         * The path argument has a counterpart in View.onUpload, which also takes a path.
         */
        void upload(RequestBody body, String path);

        void create(RequestBody body);

        void getLabel(RequestBody body);

    }
}

/*
 * Declares one info-list request taking an okhttp3 RequestBody and a View callback taking an
 * untyped Object; Model declares no members.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface InfoContract {
    //                                                    消息
    interface Model {
    }

    interface View extends BaseView {
        void onGetInfoList(Object result);
    }

    //                                                    消息
    interface Presenter {
        void getInfoList(RequestBody result);
    }
}

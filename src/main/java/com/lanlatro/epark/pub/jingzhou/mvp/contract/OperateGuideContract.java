/*
 * Operation guide contract: operateGuide takes an OkHttp body, and onOperateGuide passes the View
 * its result as an Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface OperateGuideContract {
    interface Model {
    }

    interface View extends BaseView {
        void onOperateGuide(Object object);
    }

    interface Presenter {
        void operateGuide(RequestBody body);
    }
}

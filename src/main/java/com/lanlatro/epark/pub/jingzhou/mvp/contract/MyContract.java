/*
 * Profile page contract: getUser takes an OkHttp request body, and onGetUser gives the View the
 * result as an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 我的
 */
public interface MyContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetUser(Object object);
    }

    interface Presenter {
        void getUser(RequestBody requestBody);
    }
}

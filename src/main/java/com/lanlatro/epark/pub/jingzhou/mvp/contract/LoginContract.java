/*
 * Login contract: the Presenter's getSms and login each take an OkHttp body, and the View gets
 * matching onGetSms and onLogin callbacks with Objects.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 登录接口
 */
public interface LoginContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetSms(Object object);

        void onLogin(Object object);
    }

    interface Presenter {
        void getSms(RequestBody body);

        void login(RequestBody body);
    }
}

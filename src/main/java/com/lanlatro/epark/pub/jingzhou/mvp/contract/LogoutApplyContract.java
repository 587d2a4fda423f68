/*
 * Account cancellation contract with three pairs: generateCaptchaBase64, getSms and logoff. The
 * View's captcha callback uses the same name as the Presenter method instead of an on prefix.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 注销
 */
public interface LogoutApplyContract {
    interface Model {
    }

    interface View extends BaseView {
        void generateCaptchaBase64(Object object);
        void onGetSms(Object object);
        void onLogoff(Object object);
    }

    interface Presenter {
        void generateCaptchaBase64(RequestBody requestBody);
        void getSms(RequestBody requestBody);
        void logoff(RequestBody requestBody);
    }
}

/*
 * Declares three requests, mobile edit, SMS fetch and Base64 captcha generation, each taking an
 * okhttp3 RequestBody with a View callback taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface EditMobileContract {
    //                                                修改手机号
    interface Model {
    }

    interface View extends BaseView {
        void onEditMobile(Object object);

        void onGetSms(Object object);

        /**
         * Lacks the on prefix, so View and Presenter share this method name.
         */
        void generateCaptchaBase64(Object object);
    }

    //                                                修改手机号
    interface Presenter {
        void editMobile(RequestBody body);

        void getSms(RequestBody body);

        void generateCaptchaBase64(RequestBody body);
    }
}

/*
 * Personal info contract: modifyUser and upload each take an OkHttp body, and onModifyUser and
 * onUpload receive their untyped results on the View.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface MyInfoContract {
    interface Model {
    }

    interface View extends BaseView {
        void onModifyUser(Object object);
        void onUpload(Object object);
    }

    interface Presenter {
        void modifyUser(RequestBody body);
        void upload(RequestBody body);
    }
}

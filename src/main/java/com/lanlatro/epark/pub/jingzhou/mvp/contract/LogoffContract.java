/*
 * Logoff check contract: logoffCheck takes an OkHttp body, and onLogoffCheck receives the untyped
 * result on the View side.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface LogoffContract {
    interface Model {
    }

    interface View extends BaseView {
        void onLogoffCheck(Object o);
    }

    interface Presenter {
        void logoffCheck(RequestBody requestBody);
    }
}

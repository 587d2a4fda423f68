/*
 * Park detail contract: parkDetail takes an OkHttp body, and onParkDetail receives the untyped
 * result on the View.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ParkDetailContract {
    interface Model {
    }

    interface View extends BaseView {
        void onParkDetail(Object object);
    }

    interface Presenter {
        void parkDetail(RequestBody body);
    }
}

/*
 * Parking space contract: getParkSpace takes an OkHttp body, and onGetParkSpace receives the
 * untyped data on the View.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ParkSpaceContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetParkSpace(Object data);
    }

    interface Presenter {
        void getParkSpace(RequestBody requestBody);
    }
}

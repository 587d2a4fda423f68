/*
 * Order contract: the Presenter offers vehicleList and enterprisePlateList, both taking OkHttp
 * bodies, while the View declares one callback, onVehicleList, taking an Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface MyOrderContract {
    interface Model {
    }

    interface View extends BaseView {
        void onVehicleList(Object object);
    }

    interface Presenter {
        void vehicleList(RequestBody body);
        void enterprisePlateList(RequestBody body);
    }
}

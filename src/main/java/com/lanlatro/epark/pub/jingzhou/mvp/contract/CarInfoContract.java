/*
 * Declares vehicle detail and removal requests, each sent as an okhttp3 RequestBody, and one View
 * callback per request taking an untyped Object; Model declares nothing.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CarInfoContract {
    //                                                车辆信息
    interface Model {
    }

    interface View extends BaseView {
        void onVehicleDetail(Object object);

        void onVehicleRemove(Object object);
    }

    //                                                车辆信息
    interface Presenter {
        void vehicleDetail(RequestBody body);

        void vehicleRemove(RequestBody body);
    }
}
